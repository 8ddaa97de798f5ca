package fuck;

import com.torsalor.common.FormulaCalculation;

/** A table calculation that may run along one dimension of the table (its partition). */
public class Calculation extends FormulaCalculation {
    protected PivotField dimension;

    /** The dimension the calculation runs along; null when it runs over the table. */
    public PivotField getDimension() {
        return dimension;
    }
}
