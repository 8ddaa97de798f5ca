package fuck;

import java.util.Random;

/**
 * A character set from which codes (one code point each, as a string) are picked at random.
 */
public abstract class CodeSet extends CharacterSet {
    protected final Random _random = new Random();

    protected CodeSet(String name) {
        super(name);
    }

    /** A random member of the set as a string, "" for an empty set. */
    public abstract String nextCode();

    protected static String codePointToString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }

    protected static boolean isValidCodePoint(int codePoint) {
        return Character.isValidCodePoint(codePoint);
    }
}
