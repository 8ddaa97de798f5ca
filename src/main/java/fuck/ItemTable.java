package fuck;

/** The table of items that a {@link LabelController} labels. */
public interface ItemTable {
}
