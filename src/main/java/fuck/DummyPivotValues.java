package fuck;

import java.util.Collections;

/**
 * The header of a pivot without header fields. It holds no values.
 */
public class DummyPivotValues extends DefaultPivotValues {
    public DummyPivotValues() {
        super(Collections.<PivotTableExpandableValue>emptyList());
    }
}
