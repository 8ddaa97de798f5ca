package fuck;

import java.util.Comparator;

/**
 * Comparator implementation.
 */
final class NameComparator implements Comparator {
    final NamedItemView owner;

    /**
     * Create Comparator.
     *
     * @param itemView owner
     */
    NameComparator(final NamedItemView itemView) {
        this.owner = itemView;
    }

    /** Compares two items by name, ignoring case. */
    public final int compareByName(final NamedItem n1, final NamedItem n2) {
        // Case-insensitive. A null item or null name throws NullPointerException.
        return n1._name.compareToIgnoreCase(n2._name);
    }

    /** {@inheritDoc} */
    @Override
    public final int compare(final Object arg0, final Object arg1) {
        // Arguments that are not NamedItem throw ClassCastException.
        final NamedItem n1 = (NamedItem) arg0;
        final NamedItem n2 = (NamedItem) arg1;
        return this.compareByName(n1, n2);
    }
}
