package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;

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
        return ScriptUtils.quote(_name, escape, startQuote, endQuote);
    }

    public String quotedIndexColumnName(DatabaseDialect dialect, boolean escape, String startQuote, String endQuote) {
        return quotedName(dialect, escape, startQuote, endQuote);
    }

    /* Members the metadata loaders read and write */

    public String _language;
    public String _text;
    public String _type;
    public String collationName;
    public String collationSchema;
    public String definition;
    public String expression;
    public String nullsOrder;
    public String opClassName;
    public String opClassOid;
    public int position;
    public String schemaName;
    public boolean statisticalSemantics;
    public int subPart;
    public String tableName;
    public String typeColumn;
    public String typeName;
    public String typeSchema;

    public static final int RAND = 2;

    public IndexColumn(String name, int order, int position) {
        this._name = name;
        this._order = order;
        this.position = position;
    }

    public IndexColumn(String schemaName, String tableName, String name) {
        this.schemaName = schemaName;
        this.tableName = tableName;
        this._name = name;
    }

    /** Index columns are the same when their names are. */
    @Override
    public boolean equals(Object other) {
        return other instanceof IndexColumn && java.util.Objects.equals(_name, ((IndexColumn) other)._name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(_name);
    }

    /** A key column at its position in the key (1 first). */
    public IndexColumn(String schemaName, String tableName, String name, int position) {
        this(schemaName, tableName, name);
        this.position = position;
    }

    /** The column's attribute, written with its collation. */
    public String attribute;
}
