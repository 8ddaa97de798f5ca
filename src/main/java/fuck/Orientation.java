package fuck;

/**
 * The direction a shelf lays out its fields: the columns and rows shelves run across, the filter
 * shelf runs down.
 */
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
