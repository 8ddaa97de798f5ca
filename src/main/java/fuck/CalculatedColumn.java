package fuck;

import javax.swing.table.TableModel;

/**
 * One column of a CalculatedTableModel: a value per row of its model, with a name, a value class
 * and a comment.
 */
public abstract class CalculatedColumn {
    private TableModel model;
    private String columnName;
    private Class<?> returnType;
    private String comment;

    protected CalculatedColumn(TableModel model) {
        this.model = model;
    }

    public abstract Object getValueAt(int row);

    public Class<?> getDataType() {
        return getReturnType();
    }

    public TableModel getModel() {
        return model;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /** The class of the column's values, or null while unknown. */
    public Class<?> getReturnType() {
        return returnType;
    }

    public void setReturnType(Class<?> returnType) {
        this.returnType = returnType;
    }

    public final void setValueClass(Class<?> valueClass) {
        setReturnType(valueClass);
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /** What identifies the column among the fields: its name unless a subclass says otherwise. */
    public Object getKey() {
        return getColumnName();
    }

    /** The model columns the values are read from. */
    public abstract int[] getIndexes();
}
