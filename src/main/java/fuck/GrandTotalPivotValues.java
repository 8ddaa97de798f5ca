package fuck;

import java.util.Collections;

/**
 * The grand total header cell of a pivot. It holds no values.
 */
public class GrandTotalPivotValues extends DefaultPivotValues {
    public GrandTotalPivotValues() {
        super(Collections.<PivotTableExpandableValue>emptyList());
    }
}
