package fuck;

/**
 * Labels and descriptions of the DB2 iSeries options page.
 */
public final class Db2iPropertyKeys {
    public static final String autocompleteLabel = Messages.get("Db2iSeries.autocomplete", "Auto Completion");
    public static final String autocompleteDescription = Messages.get("Db2iSeries.autocomplete.descr", "Turns auto completion on for new Query Analyzer windows.");
    public static final String autocommitLabel = Messages.get("Db2iSeries.autocommit", "Auto Commit");
    public static final String autocommitDescription = Messages.get("Db2iSeries.autocommit.descr", "Turns auto commit on for new Query Analyzer windows.");
    public static final String maxResultsLabel = Messages.get("Db2iSeries.maxresults", "Max Results");
    public static final String maxResultsDescription = Messages.get("Db2iSeries.maxresults.descr", "Largest number of rows a query returns; empty for no limit.");
    public static final String autoOnAllSchemasLabel = Messages.get("Db2iSeries.autoonallschemas", "Auto Completion on All Schemas");
    public static final String autoOnAllSchemasDescription = Messages.get("Db2iSeries.autoonallschemas.descr", "Completes names from all schemas, not only the current one.");
    public static final String paramQueryLabel = Messages.get("Db2iSeries.paramquery", "Parameterized Queries");
    public static final String paramQueryDescription = Messages.get("Db2iSeries.paramquery.descr", "Asks for the values of query parameters before a query runs.");
}
