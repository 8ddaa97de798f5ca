/*
 * Localized labels and descriptions for two Options pages. The first group covers the DB2 iSeries
 * query window settings, and the second covers the chart page. Each constant is read once, when
 * the class loads, through Messages.get with its English fallback. A language change therefore
 * shows only after a restart. Each setting has a label constant followed by its description
 * constant.
 */
package fuck;

/**
 * Labels and descriptions of the DB2 iSeries and chart options pages.
 */
public final class Db2iPropertyKeys {
    /**
     * Auto completion and auto commit both describe defaults for windows opened afterwards, not
     * ones already open.
     */
    public static final String autocompleteLabel = Messages.get("Db2iSeries.autocomplete", "Auto Completion");
    public static final String autocompleteDescription = Messages.get("Db2iSeries.autocomplete.descr", "Turns auto completion on for new Query Analyzer windows.");
    public static final String autocommitLabel = Messages.get("Db2iSeries.autocommit", "Auto Commit");
    public static final String autocommitDescription = Messages.get("Db2iSeries.autocommit.descr", "Turns auto commit on for new Query Analyzer windows.");
    public static final String maxResultsLabel = Messages.get("Db2iSeries.maxresults", "Max Results");
    /**
     * The description promises that an empty value means no row limit.
     */
    public static final String maxResultsDescription = Messages.get("Db2iSeries.maxresults.descr", "Largest number of rows a query returns; empty for no limit.");
    /**
     * Widens completion from the current schema to every schema.
     */
    public static final String autoOnAllSchemasLabel = Messages.get("Db2iSeries.autoonallschemas", "Auto Completion on All Schemas");
    public static final String autoOnAllSchemasDescription = Messages.get("Db2iSeries.autoonallschemas.descr", "Completes names from all schemas, not only the current one.");
    public static final String paramQueryLabel = Messages.get("Db2iSeries.paramquery", "Parameterized Queries");
    public static final String paramQueryDescription = Messages.get("Db2iSeries.paramquery.descr", "Asks for the values of query parameters before a query runs.");
    /**
     * Title of the chart page, with the chart settings following.
     */
    public static final String PAGE_TITLE = Messages.get("ChartOptions.title", "Charts");
    public static final String CHART_ENABLED = Messages.get("ChartOptions.enabled", "Charts Enabled");
    public static final String CHART_ENABLED_DESC = Messages.get("ChartOptions.enabled.descr", "Turns the charts on or off.");
    /**
     * Antialiasing, background, debug performance, samples, depth buffer size and text renderer
     * are all marked in their descriptions as needing a restart.
     */
    public static final String ANTIALIAS = Messages.get("ChartOptions.antialias", "Antialiasing");
    public static final String ANTIALIAS_DESC = Messages.get("ChartOptions.antialias.descr", "Smooths the edges of OpenGL charts. Needs a restart.");
    public static final String BACKGROUND = Messages.get("ChartOptions.background", "Background");
    public static final String BACKGROUND_DESC = Messages.get("ChartOptions.background.descr", "Draws the chart background in OpenGL. Needs a restart.");
    public static final String DEBUG_PERFORMANCE = Messages.get("ChartOptions.debugperformance", "Debug Performance");
    public static final String DEBUG_PERFORMANCE_DESC = Messages.get("ChartOptions.debugperformance.descr", "Logs how long OpenGL charts take to draw. Needs a restart.");
    public static final String NUM_SAMPLES = Messages.get("ChartOptions.numsamples", "Samples");
    public static final String NUM_SAMPLES_DESC = Messages.get("ChartOptions.numsamples.descr", "Samples per pixel of multisample antialiasing. Needs a restart.");
    public static final String BUFFER_SIZE = Messages.get("ChartOptions.buffersize", "Depth Buffer Size");
    public static final String BUFFER_SIZE_DESC = Messages.get("ChartOptions.buffersize.descr", "Bits of the OpenGL depth buffer. Needs a restart.");
    /**
     * Offscreen drawing covers how charts are drawn for images and printing.
     */
    public static final String OFFSCREEN = Messages.get("ChartOptions.offscreen", "Offscreen Drawing");
    public static final String OFFSCREEN_DESC = Messages.get("ChartOptions.offscreen.descr", "How charts are drawn for images and printing. Needs a restart.");
    public static final String TEXT_RENDERER = Messages.get("ChartOptions.textrenderer", "Text Renderer");
    public static final String TEXT_RENDERER_DESC = Messages.get("ChartOptions.textrenderer.descr", "What draws the text of OpenGL charts. Needs a restart.");
    /**
     * The same offscreen choice, but for BI worksheet charts.
     */
    public static final String ANALYTICS_OFFSCREEN = Messages.get("ChartOptions.analyticsoffscreen", "Visual Analytics Offscreen Drawing");
    public static final String ANALYTICS_OFFSCREEN_DESC = Messages.get("ChartOptions.analyticsoffscreen.descr", "How BI worksheet charts are drawn for images and printing. Needs a restart.");
}
