/*
 * Orders UserInfo objects by the natural order of their key fields. compare casts its arguments,
 * so any other element type throws ClassCastException.
 */
package fuck;

import java.util.Comparator;

final class ResultKeyComparator implements Comparator {
    final UserBrowser owner;

    ResultKeyComparator(UserBrowser owner) {
        super();
        this.owner = owner;
    }

    public final int compareKeys(UserInfo first, UserInfo second) {
        // A null key on the first object throws NullPointerException.
        return first.key.compareTo(second.key);
    }

    @Override
    public final int compare(Object first, Object second) {
        return this.compareKeys((UserInfo) first, (UserInfo) second);
    }
}
