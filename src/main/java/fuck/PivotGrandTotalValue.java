package fuck;

/**
 * The value of a pivot side's grand total header cell.
 */
public class PivotGrandTotalValue extends PivotTableExpandableValue {
    public PivotGrandTotalValue(Object value) {
        super(value);
    }
}
