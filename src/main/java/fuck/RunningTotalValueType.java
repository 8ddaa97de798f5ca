package fuck;

/**
 * What a running total compares a value with: the base item's value, the previous or the next.
 */
public enum RunningTotalValueType {
    DEFAULT_VALUE, PREVIOUS_VALUE, NEXT_VALUE;

    /** The value a calculation compares with when none is chosen. */
    public static final RunningTotalValueType DEFAULT = DEFAULT_VALUE;
}
