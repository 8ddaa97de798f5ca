package fuck;

/** A column of a key or index, with its order. */
public class IndexColumn {

    public static final int ASC = 0;
    public static final int DESC = 1;

    public String _name;
    public int _order = ASC;
    /** MySQL prefix length of the indexed column. */
    public String prefixLength;
    /** "A" for the application period column of a DB2 business time key. */
    public String periodType;

    public IndexColumn() {
    }

    public IndexColumn(String name) {
        this._name = name;
    }

    public String getName() { return _name; }

    public String quotedName(DatabaseDialect dialect, boolean escape, String startQuote, String endQuote) {
        String name = _name;
        if (escape && endQuote != null && !endQuote.isEmpty()) name = name.replace(endQuote, endQuote + endQuote);
        return (startQuote == null ? "" : startQuote) + name + (endQuote == null ? "" : endQuote);
    }

    public String quotedIndexColumnName(DatabaseDialect dialect, boolean escape, String startQuote, String endQuote) {
        return quotedName(dialect, escape, startQuote, endQuote);
    }
}
