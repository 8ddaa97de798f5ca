/*
 * Holds a view's definition as public fields and builds its quoted name, optionally prefixed by
 * schema and database. getSelectText and getViewText return an empty string in place of null, so
 * callers can join them into script text without null checks.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;
import java.util.ArrayList;

/** A view: its name, columns, text and the options of the database kinds. */
public class ViewDefinition {

    public String _name;
    public String _schema;
    public String _database;
    /**
     * Starts empty and is filled by callers; getColumns returns this same list, so changes made
     * through it change the definition.
     */
    public ArrayList<ViewColumn> columns = new ArrayList<>();
    /** The whole CREATE VIEW text as the server holds it, and the SELECT alone. */
    public String viewText;
    public String selectText;
    public String sourceName;
    public String collation;
    public boolean encrypted;
    public boolean force;
    public String objectId;
    public String objectType;
    public String bequeath;
    public String securityBarrier;
    public String checkOption;
    public String systemName;
    public String comment;
    public HiveStorageOptions tableProps;
    public String friendlyName;
    public String extendedProps;
    public String owner;
    public String previousOwner;
    public String newOwner;
    public int flattenDepth;

    public ViewDefinition() {
    }

    public ViewDefinition(String schema, String name, String selectText) {
        this._schema = schema;
        this._name = name;
        this.selectText = selectText;
    }

    public String getName() { return _name; }
    public ArrayList<ViewColumn> getColumns() { return columns; }
    public String getSelectText() { return selectText == null ? "" : selectText; }
    public String getViewText() { return viewText == null ? "" : viewText; }

    public String qualifiedName(DatabaseDialect dialect, boolean qualify, String startQuote, String endQuote) {
        // A null, empty or whitespace-only schema counts as absent. For example, schema "sales"
        // and name "v1" give quote("sales") + "." + quote("v1"), while schema " " gives only
        // quote("v1").
        if (qualify && _schema != null && !_schema.trim().isEmpty()) return ScriptUtils.quote(_schema, startQuote, endQuote) + "." + ScriptUtils.quote(_name, startQuote, endQuote);
        return ScriptUtils.quote(_name, startQuote, endQuote);
    }

    public String qualifiedNameWithDb(DatabaseDialect dialect, boolean qualify, boolean withDatabase, String startQuote, String endQuote) {
        String name = qualifiedName(dialect, qualify, startQuote, endQuote);
        // The database prefix also needs qualify: with qualify false the result is the bare quoted
        // name, even when withDatabase is true and a database is set.
        if (qualify && withDatabase && _database != null && !_database.trim().isEmpty()) return ScriptUtils.quote(_database, startQuote, endQuote) + "." + name;
        return name;
    }
}
