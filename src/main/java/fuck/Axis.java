package fuck;

/** The side of a text table a sort runs along. */
public enum Axis {
    Row, Column
}
