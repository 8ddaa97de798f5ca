/*
 * Classifies an index storage place. It is empty when null, unnamed or blank; otherwise it is
 * default or primary by a trimmed, case-insensitive name match.
 */
package fuck;

/**
 * Tests of index storage places.
 */
public final class ElementRefs {
    private ElementRefs() {
    }

    public static boolean isEmpty(ElementRef ref) {
        return ref == null || ref.name == null || ref.name.trim().isEmpty();
    }

    public static boolean isDefault(ElementRef ref) {
        return !isEmpty(ref) && ElementRef.DEFAULT.equalsIgnoreCase(ref.name.trim());
    }

    public static boolean isPrimary(ElementRef ref) {
        return !isEmpty(ref) && ElementRef.PRIMARY.equalsIgnoreCase(ref.name.trim());
    }
}
