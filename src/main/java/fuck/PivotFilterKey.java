package fuck;

/**
 * A group of a pivot side named by its values, outermost first, as hidden or filtered groups are
 * kept.
 */
public interface PivotFilterKey {
    int getValueCount();

    PivotValue getPivotValue(int index);
}
