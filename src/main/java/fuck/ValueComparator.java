package fuck;

import java.util.Comparator;

/** Orders a parameter's listed values: by their natural order, null first. */
final class ValueComparator implements Comparator<Object> {
    ValueComparator(ParameterDialog dialog) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
