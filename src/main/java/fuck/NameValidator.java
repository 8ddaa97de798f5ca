package fuck;

/** Checks an object name typed into a dialog. */
public final class NameValidator {

    private NameValidator() {
    }

    /** True when the name holds a character no object name may have: a quote, a bracket or a control character. */
    public static boolean isInvalid(String name) {
        for (char c : name.toCharArray()) {
            if (c < ' ' || "[]\"'<>".indexOf(c) >= 0) {
                return true;
            }
        }
        return false;
    }
}
