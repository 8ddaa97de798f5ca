package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;
import java.util.ArrayList;

/**
 * A key of a table: primary key, foreign key, unique, check, rule or default constraint, or an
 * index, told apart by _type, with its columns and the options of the database kinds.
 */
public class ColumnRef extends BigQueryNames {

    public static final int PRIMARY_KEY = 0;
    public static final int FOREIGN_KEY = 1;
    public static final int UNIQUE = 2;
    public static final int CHECK = 3;
    public static final int RULE = 4;
    public static final int DEFAULT = 5;
    public static final int INDEX = 6;

    public String _name;
    /** The table the constraint or object belongs to (schema tree nodes). */
    public QualifiedName reference;
    public TableInfo table;
    public int _type;
    public ArrayList<IndexColumn> _columns = new ArrayList<>();
    /** A foreign key's referenced table and columns. */
    public String refSchema;
    public String refTable;
    public ArrayList<IndexColumn> refColumns = new ArrayList<>();
    public boolean columnStore;
    public boolean clustered;
    public String indexType;
    public boolean inline;
    public boolean unique;
    public boolean named;
    public String comment;
    public String deferrability;
    public String initialState;
    public String keyTablespace;
    public String rely;
    public HiveStorageOptions keyOptions = new HiveStorageOptions();
    public String status;
    public String validation;
    public boolean ignoreDupKey;
    public boolean statisticsNoRecompute;
    public int fillFactor = -1;
    public boolean padIndex;
    public boolean allowRowLocks = true;
    public boolean allowPageLocks = true;
    public String dataCompression;
    public String keyFileGroup;
    public ArrayList<PartitionModel> keyPartitions = new ArrayList<>();
    public int maxRowsPerPage = -1;
    public int reservePageGap = -1;
    public String storageParameters;
    public boolean deferrable;
    public boolean initiallyDeferred;
    public boolean implicit;
    public String checkCondition;
    /** Schema of the constraint. */
    public String _schema;

    public ColumnRef() {
    }

    /** @param checkCondition the condition of a check constraint, "" for the other kinds */
    public ColumnRef(String name, int type, String checkCondition) {
        this._name = name;
        this._type = type;
        this.checkCondition = checkCondition;
    }

    public ColumnRef addColumn(String name) {
        _columns.add(new IndexColumn(name));
        return this;
    }

    public String getName() { return _name; }
    public boolean isPrimaryKey() { return _type == PRIMARY_KEY; }
    public boolean isUnique() { return _type == UNIQUE || (_type == INDEX && unique); }

    public String getConstraintName(DatabaseDialect dialect, boolean escape, String startQuote, String endQuote) {
        return ScriptUtils.quote(_name, escape, startQuote, endQuote);
    }

    /** schema.name when qualified and the schema is not blank. */
    public String getQualifiedConstraintName(DatabaseDialect dialect, boolean qualify, String schema, String startQuote, String endQuote) {
        if (qualify && schema != null && !schema.trim().isEmpty()) {
            return ScriptUtils.quote(schema, startQuote, endQuote) + "." + getConstraintName(dialect, false, startQuote, endQuote);
        }
        return getConstraintName(dialect, false, startQuote, endQuote);
    }

    public String getQualifiedConstraintName(DatabaseDialect dialect, Boolean qualify, String schema, String startQuote, String endQuote) {
        return getQualifiedConstraintName(dialect, qualify != null && qualify.booleanValue(), schema, startQuote, endQuote);
    }

    public String qualifiedConstraintName(DatabaseDialect dialect, boolean escape, String startQuote, String endQuote) {
        return getConstraintName(dialect, escape, startQuote, endQuote);
    }

    /* Members the metadata loaders read and write */

    public String columnName;
    public int deleteAction;
    public String deleteRule;
    public ArrayList<String> foreignKeyColumns = new ArrayList<>();
    public boolean hasAuxStatus;
    public boolean hasIndex;
    public String indexStatus;
    public String matchType;
    public boolean nullable;
    public String partitioned;
    public boolean realConstraint;
    public ArrayList<String> referencedColumns = new ArrayList<>();
    public TableInfo referencedTable;
    public String schemaName;
    public String segmentName;
    public boolean storageLoaded;
    public HiveStorageOptions storageOptions;
    public String tableName;
    public boolean tableTypeFlag;
    public String tablespace;
    public int updateAction;

    /** A default (5) or rule (4) bound to one column. */
    public ColumnRef(String columnName, String name, int type) {
        this.columnName = columnName;
        this._name = name;
        this._type = type;
    }

    public ColumnRef addColumn(IndexColumn column) {
        _columns.add(column);
        return this;
    }

    /** Puts the key's columns in the order of their positions, once all are added. */
    public void finish() {
        _columns.sort(java.util.Comparator.comparingInt(column -> column.position));
    }

    /* Members the schema compare reads */
    public String constraintComment;
    public boolean noInherit;
    /** "false" for a constraint created NOT VALID. */
    public String validated;
    public boolean newConstraint;
    public String referencedConstraintName;
    public boolean disabled;
    public ArrayList<SecurityPolicy> options = new ArrayList<>();

    @Override
    public String getSchemaName() { return _schema; }
    public boolean isForeignKey() { return _type == FOREIGN_KEY; }
    public boolean isCheck() { return _type == CHECK; }
    public boolean isRule() { return _type == RULE; }
    public boolean isDefault() { return _type == DEFAULT; }
}
