package fuck;

/**
 * One header cell of a pivot: the values of the header fields it stands for, outermost first.
 */
public interface ColumnHeaderModel {
    int getValueCount();

    PivotTableExpandableValue getValueAt(int index);
}
