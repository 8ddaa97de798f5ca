package fuck;

/** Redshift catalog codes. */
public class RedshiftTypes {
    /** pg_class.reldiststyle: 0 EVEN, 1 KEY, 8 ALL, 10 to 13 AUTO. */
    public static String toDistStyle(int code) {
        switch (code) {
            case 0: return "EVEN";
            case 1: return "KEY";
            case 8: return "ALL";
            case 10: case 11: case 12: case 13: return "AUTO";
            default: return null;
        }
    }
}
