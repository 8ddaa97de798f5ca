package fuck;

import java.util.regex.Pattern;

/** Turns a CREATE statement into its ALTER or CREATE OR REPLACE form, and back. */
public final class DdlScripts {
    /** The leading verb of a DDL statement. */
    private static final Pattern VERB = Pattern.compile("^(\\s*)(CREATE\\s+OR\\s+REPLACE|CREATE|REPLACE|ALTER)\\b", Pattern.CASE_INSENSITIVE);

    private DdlScripts() {
    }

    private static String withVerb(String ddl, String verb) {
        return ddl == null ? null : VERB.matcher(ddl).replaceFirst("$1" + verb);
    }

    public static String toAlterScript(String ddl) {
        return withVerb(ddl, "ALTER");
    }

    public static String toCreateScript(String ddl) {
        return withVerb(ddl, "CREATE");
    }

    public static String toCreateOrReplaceScript(String ddl) {
        return withVerb(ddl, "CREATE OR REPLACE");
    }
}
