/*
 * Holds the options of a text export. Callers set the format settings, and load reads the four
 * flags from the saved saveResults options. quote turns one cell value into its written text,
 * using the quotes and the null flag. Until load runs, all four flags are false.
 */
package fuck;

/**
 * The choices of a text export: delimiter, opening and closing quotes for strings and dates,
 * encoding, line separator platform and the saveResults.* options.
 */
public final class ExportSettings {
    private Delimiter delimiter = Delimiter.COMMA;
    /**
     * The quotes default to empty strings, so values are written bare until a setter gives quotes.
     */
    private String quoteOpen = "";
    private String quoteClose = "";
    private String dateQuoteOpen = "";
    private String dateQuoteClose = "";
    private Encoding encoding = Encodings.NAMES[0];
    private Platform platform = Platform.fromName(null);
    private boolean includeColumns;
    private boolean includeRowCount;
    private boolean nullAsText;
    private boolean openViewer;

    /** Reads the saved saveResults.* options. */
    public void load() {
        includeColumns = AppSettings.getBoolean("saveResults.includecolumns", true);
        includeRowCount = AppSettings.getBoolean("saveResults.includerowcount", false);
        nullAsText = AppSettings.getBoolean("saveResults.setnulltonull", false);
        openViewer = AppSettings.getBoolean("saveResults.opendefaultviewer", true);
    }

    public void setDelimiter(Delimiter delimiter) {
        this.delimiter = delimiter;
    }

    public void setQuoteIdentifier(String open, String close) {
        // A null quote is stored as empty, so quote never writes the text "null" around a value.
        quoteOpen = open == null ? "" : open;
        quoteClose = close == null ? "" : close;
    }

    public void setDateQuoteIdentifier(String open, String close) {
        dateQuoteOpen = open == null ? "" : open;
        dateQuoteClose = close == null ? "" : close;
    }

    public void setEncoding(Encoding encoding) {
        this.encoding = encoding;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public Delimiter getDelimiter() {
        return delimiter;
    }

    public Encoding getEncoding() {
        return encoding;
    }

    public Platform getPlatform() {
        return platform;
    }

    public boolean isIncludeColumns() {
        return includeColumns;
    }

    public boolean isIncludeRowCount() {
        return includeRowCount;
    }

    public boolean isNullAsText() {
        return nullAsText;
    }

    public boolean isOpenViewer() {
        return openViewer;
    }

    /** The value as written: dates in the date quotes, strings in the string quotes. */
    public String quote(Object value) {
        // A null value becomes "(null)" when the null-as-text option is on, otherwise an empty
        // field.
        if (value == null) return nullAsText ? "(null)" : "";
        // Dates are checked first and written with their toString inside the date quotes. Numbers
        // and booleans are never quoted, and everything else gets the string quotes.
        if (value instanceof java.util.Date) return dateQuoteOpen + value + dateQuoteClose;
        if (value instanceof Number || value instanceof Boolean) return value.toString();
        return quoteOpen + value + quoteClose;
    }
}
