package fuck;

import java.text.Collator;
import java.util.Comparator;

/**
 * Compares columns by name.
 *
 */
final class ColumnComparator implements Comparator {
	/*========================================================
	 * Variables
	 *========================================================*/
	/** Collator object used for the locale specific string compare */
	Collator collator;
	final TableInfo owner;

	/**
	 * <p>The constructor for a ColumnComparator.</p>
	 *
	 * @param owner a {@link fuck.TableInfo} object.
	 */
	ColumnComparator(TableInfo owner)
	{
		this.owner = owner;
		// The collator is fetched once, for the default locale at construction time.
		collator = Collator.getInstance();
	}
	/*--------------------------------------------------------
	 * Methods
	 *--------------------------------------------------------*/

	/**
	 * <p>Compares two columns by name; a null column sorts first.</p>
	 *
	 * @param kssu a {@link fuck.ColumnInfo} object.
	 * @param kssu1 a {@link fuck.ColumnInfo} object.
	 * @return a int.
	 */
	public final int compareByName(ColumnInfo kssu, ColumnInfo kssu1)
	{
		// A null column orders before any non-null one and two nulls are equal, so lists holding
		// null entries can still be sorted.
		if (kssu == null) {
			if (kssu1 == null) {
				return 0;
			} else {
				return -1;
			}
		} else if (kssu1 == null) {
			return 1;
		}
		// Names are compared with the default-locale collator, so the order follows that locale's
		// rules rather than raw character codes.
		return collator.compare(kssu.getName(), kssu1.getName());
	}
	/*--------------------------------------------------------
	 * Methods for Comparator interface
	 *--------------------------------------------------------*/
	/**
	 * <p>compare.</p>
	 *
	 * @param obj a {@link java.lang.Object} object.
	 * @param obj1 a {@link java.lang.Object} object.
	 * @return a int.
	 */
	@Override
	public final int compare(Object obj, Object obj1)
	{
		return compareByName((ColumnInfo)obj, (ColumnInfo)obj1);
	}

}
