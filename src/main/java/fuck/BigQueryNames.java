/*
 * Builds and quotes table and column names, with BigQuery handled on its own. On a BigQuery
 * dialect the whole dotted name is wrapped once: in backticks when isStandardSql is true, in
 * square brackets otherwise. Other dialects go through ScriptUtils.quote with the given quote
 * strings, one part at a time. Many public methods pass straight on to normalizeName, wrap or
 * qualifiedName under other names. The instance side gives subclasses a name, schema, key,
 * children and lists of column specs and privileges.
 */
package fuck;

/** BigQuery names: project.dataset.table, quoted as a whole with backticks in standard SQL or [..] in legacy SQL. */
public class BigQueryNames {

    /** Upper or lower case by the kind's identifier case (1 upper, 2 lower), as written otherwise. */
    public static String normalizeName(String name, int identifierCase) {
        // A null name stays null, so absent names can be passed through.
        if (name == null) return null;
        // Any other case value, such as 0, leaves the name as written; for example "Orders" with 2
        // gives "orders".
        return identifierCase == 1 ? name.toUpperCase() : identifierCase == 2 ? name.toLowerCase() : name;
    }

    public static String normalizeColumnName(String name, int identifierCase) {
        return normalizeName(name, identifierCase);
    }

    public static String normalize(String name, boolean lowerCase) {
        // With lowerCase false the name comes back unchanged; unlike normalizeName there is no
        // upper-case choice.
        return name == null ? null : lowerCase ? name.toLowerCase() : name;
    }

    public static String formatPart(String name, boolean lowerCase) {
        return normalize(name, lowerCase);
    }

    private static String wrap(DatabaseDialect dialect, String startQuote, String endQuote, String name) {
        // The BigQuery test comes first, so the start and end quote arguments are ignored there; a
        // null dialect falls through to ScriptUtils.quote.
        if (dialect != null && dialect.isBigQuery()) return dialect.isStandardSql() ? "`" + name + "`" : "[" + name + "]";
        return com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils.quote(name, startQuote, endQuote);
    }

    public static String quote(DatabaseDialect dialect, String startQuote, String endQuote, String name) {
        return wrap(dialect, startQuote, endQuote, name);
    }

    public static String quotedColumnName(DatabaseDialect dialect, String startQuote, String endQuote, String name) {
        return wrap(dialect, startQuote, endQuote, name);
    }

    /** [project.]dataset.table, the parts joined before quoting on BigQuery, quoted one by one elsewhere. */
    public static String qualifiedName(DatabaseDialect dialect, boolean qualify, boolean quote, String startQuote, String endQuote,
                                       String project, String dataset, String table) {
        StringBuilder b = new StringBuilder();
        // A null dialect counts as not BigQuery.
        boolean bigQuery = dialect != null && dialect.isBigQuery();
        if (qualify) {
            // A null or blank project or dataset adds nothing, not even its dot.
            if (project != null && !project.trim().isEmpty()) b.append(bigQuery || !quote ? project : wrap(dialect, startQuote, endQuote, project)).append('.');
            if (dataset != null && !dataset.trim().isEmpty()) b.append(bigQuery || !quote ? dataset : wrap(dialect, startQuote, endQuote, dataset)).append('.');
        }
        // On BigQuery the parts are joined unquoted and then wrapped once: project "p", dataset
        // "d" and table "t" give `p.d.t` under standard SQL, [p.d.t] under legacy SQL, and p.d.t
        // with quote false.
        if (bigQuery) {
            b.append(table);
            return quote ? wrap(dialect, startQuote, endQuote, b.toString()) : b.toString();
        }
        // Elsewhere the project and dataset were already wrapped one by one above, so only the
        // table is wrapped here.
        return b.append(quote ? wrap(dialect, startQuote, endQuote, table) : table).toString();
    }

    public static String qualifiedTableName(DatabaseDialect dialect, boolean qualify, boolean quote, String startQuote, String endQuote,
                                            String project, String dataset, String table) {
        return qualifiedName(dialect, qualify, quote, startQuote, endQuote, project, dataset, table);
    }

    public static String qualify(DatabaseDialect dialect, boolean qualify, boolean quote, String startQuote, String endQuote,
                                 String project, String dataset, String table) {
        return qualifiedName(dialect, qualify, quote, startQuote, endQuote, project, dataset, table);
    }

    /** Backquotes a name when asked to. */
    public static String quoteIdentifier(String name, boolean quote) {
        // Backticks are used whatever the dialect, and a null name becomes "`null`" through string
        // concatenation.
        return quote ? "`" + name + "`" : name;
    }

    public static String quoteName(DatabaseDialect dialect, String startQuote, String endQuote, String name) {
        return quote(dialect, startQuote, endQuote, name);
    }

    public static String decorate(String name, boolean quote) {
        return quoteIdentifier(name, quote);
    }

    public static String qualifiedSchemaTableName(DatabaseDialect dialect, boolean quote, String startQuote, String endQuote,
                                                  String schema, String table) {
        // Always qualifies and passes no project, so the result is schema.table, or the table
        // alone when the schema is blank.
        return qualifiedName(dialect, true, quote, startQuote, endQuote, null, schema, table);
    }

    /** The name, detail line and kind of a named entry that extends this class (ScheduleEntry). */
    public String getName() { return null; }

    public String getDetail() { return null; }

    public String getTypeName() { return null; }

    /* As the base of a compared object: its name and schema, and the column specs and privileges it carries. */
    private java.util.List<ColumnSpec> columnSpecs = new java.util.ArrayList<>();
    /**
     * Both lists start empty rather than null. The getters return the stored list itself, and the
     * setters keep the list they are given.
     */
    private java.util.List<ColumnPrivilege> columnPrivileges = new java.util.ArrayList<>();

    public String getSchemaName() {
        return null;
    }

    /** schema.name, or the name alone without a schema. */
    public String getKey() {
        // Both getters return null in this class, so the key stays null unless a subclass
        // overrides them; schema "s" with name "t" gives "s.t".
        return getSchemaName() == null ? getName() : getSchemaName() + "." + getName();
    }

    /** The objects that belong to this one. */
    public java.util.List<? extends BigQueryNames> getChildren() {
        // A new empty list on each call; nothing is stored.
        return new java.util.ArrayList<>();
    }

    public java.util.List<ColumnSpec> getColumnSpecs() {
        return columnSpecs;
    }

    public void setColumnSpecs(java.util.List<ColumnSpec> columnSpecs) {
        this.columnSpecs = columnSpecs;
    }

    public java.util.List<ColumnPrivilege> getColumnPrivileges() {
        return columnPrivileges;
    }

    public void setColumnPrivileges(java.util.List<ColumnPrivilege> columnPrivileges) {
        this.columnPrivileges = columnPrivileges;
    }
}
