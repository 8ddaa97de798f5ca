package fuck;

/** MongoDB shell text helpers. */
public class MongoUtil {

    /** The collation document of a collection or view. */
    public static String collationText(String collation) {
        return JsonFormatter.format(collation);
    }
}
