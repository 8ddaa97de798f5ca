package fuck;

/** ParAccel catalog codes for sort keys, column encodings and distribution. */
public class ParAccelEncoding {
    private static final String[] ENCODINGS = {"RAW", "BYTEDICT", "DELTA", "DELTA32K", "LZO", "MOSTLY8", "MOSTLY16",
        "MOSTLY32", "RUNLENGTH", "TEXT255", "TEXT32K"};

    /** attsortkeyord: the position in the sort key, negative for interleaved keys; 0 is no sort key. */
    public static int toSortKeyPosition(int code) {
        return Math.abs(code);
    }

    public static String toEncodingName(int code) {
        return code >= 0 && code < ENCODINGS.length ? ENCODINGS[code] : null;
    }

    /** Column distribution: 1 marks the distribution key. */
    public static String toDistributionType(int code) {
        return code == 1 ? "DISTKEY" : null;
    }

    public static String toDistStyle(int code) {
        return RedshiftTypes.toDistStyle(code);
    }
}
