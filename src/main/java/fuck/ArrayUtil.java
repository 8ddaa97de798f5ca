/*
 * Membership by equals, where a null element matches a null value; a null array contains nothing.
 */
package fuck;

/** Array helpers. */
public class ArrayUtil {
    public static boolean contains(Object[] array, Object value) {
        if (array == null)
            return false;
        for (Object item : array) {
            if (item == null ? value == null : item.equals(value))
                return true;
        }
        return false;
    }
}
