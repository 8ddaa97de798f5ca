package fuck;

/**
 * The statements that make the target's rule into the source's: its definition for a new rule,
 * DROP RULE for one only in the target, and on PostgreSQL CREATE OR REPLACE RULE for a changed one.
 * The source's definition names its table in the source schema, which becomes the target schema.
 */
public final class RuleDiffs {
    private RuleDiffs() {
    }

    private static String definition(RuleInfo rule) {
        String text = rule.definition == null ? "" : rule.definition.trim();
        return text.endsWith(";") ? text.substring(0, text.length() - 1) : text;
    }

    public static String buildScript(DatabaseDialect dialect, RuleInfo source, RuleInfo target, SyncData data) {
        if (source == null) {
            if (target == null) {
                return null;
            }
            String name = data.getOpenQuote() + target.getName() + data.getCloseQuote();
            String schema = data.getOpenQuote() + data.getChangeLabel() + data.getCloseQuote();
            return dialect.isPostgreSQL()
                ? "DROP RULE " + name + " ON " + schema + "." + data.getOpenQuote() + target.tableName + data.getCloseQuote()
                : "DROP RULE " + schema + "." + name;
        }
        // The rule is created on the table of the schema deployed to.
        String create = definition(source).replace(" " + data.getChangeTag() + ".", " " + data.getChangeLabel() + ".");
        if (target != null && dialect.isPostgreSQL() && create.regionMatches(true, 0, "CREATE RULE", 0, 11)) {
            create = "CREATE OR REPLACE RULE" + create.substring(11);
        }
        return create;
    }
}
