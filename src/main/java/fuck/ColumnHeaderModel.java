package fuck;

/**
 * One header cell of a pivot: the values of the header fields it stands for.
 */
public interface ColumnHeaderModel {
}
