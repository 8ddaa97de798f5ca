package fuck;

/** A column of a select list: its display name and what it selects (a field name, or an aggregate). */
public interface ColumnDescriptor {
    String getDisplayName();

    Object getObject();
}
