package fuck;

import java.util.Comparator;

/**
 * Raw comparator: any element that is not a DatabaseRef throws ClassCastException.
 */
final class DatabaseNameComparator implements Comparator
{
    /**
     * Compares two databases by name, ignoring case.
     * 
     * @param database1
     * @param database2
     * @return
     */
    public final int compareDatabase(DatabaseRef database1, DatabaseRef database2)
    {
        // Case-insensitive, so "Sales" and "sales" compare equal. A sorted set would keep only one
        // of them.
        return database1._database.compareToIgnoreCase(database2._database);
    }

    @Override
    public final int compare(Object o1, Object o2)
    {
        return compareDatabase((DatabaseRef) o1, (DatabaseRef) o2);
    }
}
