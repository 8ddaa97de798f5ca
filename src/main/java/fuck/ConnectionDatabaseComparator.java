package fuck;

import java.util.Comparator;

/**
 * Orders connection entries by database name, using the owner's name comparison.
 */
final class ConnectionDatabaseComparator implements Comparator 
						{
							final SortableView owner;
														
							
							
							ConnectionDatabaseComparator(SortableView owner)
								{
									this.owner = owner;
								}


						public final int compareByDatabase(ConnectionEntry q1, ConnectionEntry q2)
							{
								// An entry without connection info sorts as an empty database
								// name.
								String t1 = (q1.getConnectionInfo() != null ? q1.getConnectionInfo()._database : "");
								String t2 = (q2.getConnectionInfo() != null ? q2.getConnectionInfo()._database : "");
								
								return owner.compareNames(t1, t2);
							}

		

										/**
										 * Compares its two arguments for order.	Returns a negative integer,
										 * zero, or a positive integer as the first argument is less than, equal
										 * to, or greater than the second.
										 *
										 * @param	q1 the first ConnectionEntry to be compared.
										 * @param	q2 the second ConnectionEntry to be compared.
										 *
										 * @return	a negative integer, zero, or a positive integer as the
										 *					first entry is less than, equal to, or greater than the
										 *					second.
										 */
						@Override
						public final int compare(Object q1, Object q2) 
							{
								// Anything that is not a ConnectionEntry fails here with
								// ClassCastException.
								return compareByDatabase((ConnectionEntry)q1, (ConnectionEntry)q2);
							}

		};
