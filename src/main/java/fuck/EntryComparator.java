/*
 * Lets a subclass order StateEntry objects by writing only compareStates, which the raw
 * Comparator's compare calls.
 */
package fuck;

import java.util.Comparator;

/** Orders entries by their states. */
public abstract class EntryComparator implements Comparator {
    protected final boolean singleThreadedExecution;

    protected EntryComparator(boolean singleThreadedExecution) {
        this.singleThreadedExecution = singleThreadedExecution;
    }

    public abstract int compareStates(StateEntry state1, StateEntry state2);

    @Override
    public int compare(Object o1, Object o2) {
        // Any argument that is not a StateEntry throws ClassCastException here.
        return compareStates((StateEntry) o1, (StateEntry) o2);
    }
}
