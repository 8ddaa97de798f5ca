package fuck;

/**
 * Container for a name value pair.
 */
public final class NameValuePair implements Comparable {

	/** Name */
	public final String name;
	
	/** Value */
	public final String value;
	
	/**
	 * Constructs a name value pair.
	 * @param name Name
	 * @param value Value
	 */
	public NameValuePair(String name, String value) {
		this.name = name;
		this.value = value;
	}
	
	/**
	 * Compares against another name value pair by name.
	 * @param pair The pair to compare against.
	 * @return a negative value if lessThan, 0 if equal, a positive value if greaterThan.
	 */
	public final int compareByName(final NameValuePair pair) {
		// Pairs are ordered by name only, case sensitively ("B" sorts before "a"). Pairs with
		// equal names compare as 0 whatever their values are.
		return name.compareTo(pair.name);
	}
	
	/**
	 * Compares against another name value pair by name.
	 * @param o The object to compare to.
	 * @return a negative value if lessThan, 0 if equal, a positive value if greaterThan.
	 * @see #compareByName(NameValuePair)
	 */
	@Override
	public final int compareTo(Object o) {
		// Any argument that is not a NameValuePair throws ClassCastException.
		return compareByName((NameValuePair)o);
	}
}
