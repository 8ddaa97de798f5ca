package fuck;

/** Identifier text helpers. */
public class Identifiers {
    /** Removes the surrounding double quotes of a quoted name; with keepCase false an unquoted name is left as given. */
    public static String normalize(String name, boolean keepCase) {
        if (name != null && name.length() > 1 && name.startsWith("\"") && name.endsWith("\""))
            return name.substring(1, name.length() - 1).replace("\"\"", "\"");
        return name;
    }
}
