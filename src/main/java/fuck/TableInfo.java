/*
 * Holds the metadata of one table, view or collection: metadata loaders fill its public fields and
 * script writers read them back. Several fields are aliases of one another: columnList, _fields,
 * columns and columnRefs name one list; options, storageOptions and storageInfo name one object;
 * parentTables starts as the same list as inheritedTableNames. A change made through one name is
 * therefore seen through the others. Keys written by scripts live in keys and are told apart by
 * their _type; the key getters filter that list into new lists on each call. The separate
 * constraints list is read only by getPrimaryKeys and primaryKey. The naming methods quote through
 * ScriptUtils.quote, and copyTable copies the object by reflection while keeping the aliases
 * intact.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * A table, view or collection with its columns, keys, indexes, partitions and the options of the
 * database kinds; the scripts are written from it and the metadata loaders fill it.
 */
public class TableInfo extends BigQueryNames implements TableMetadata, NamedInfo {

    /**
     * Raw, unquoted names; quoting and the schema and database prefixes are added only by the
     * naming methods below.
     */
    public String _name;
    public String _schema;
    public String _database;
    public DatabaseDialect dialect;
    /** The columns; the two names hold the same list. */
    public final ArrayList<ColumnInfo> columnList = new ArrayList<>();
    /**
     * Both fields are final and point at one instance, so the alias cannot be broken; copyTable
     * relies on this to fill the copy's single list once.
     */
    public final ArrayList<ColumnInfo> _fields = columnList;
    /** Primary, foreign, unique and check keys and the indexes the scripts write, told apart by kind. */
    public ArrayList<ColumnRef> keys = new ArrayList<>();
    /** Keys written as statements of their own after all others. */
    public final ArrayList<ColumnRef> extraIndexes = new ArrayList<>();
    public final ArrayList<ColumnRef> extraConstraints = new ArrayList<>();
    public final ArrayList<ColumnRef> extraKeys = new ArrayList<>();
    /** Indexes and constraints as the loaders read them, compared by the ALTER of table options. */
    public ArrayList<IndexInfo> indexes = new ArrayList<>();
    public ArrayList<ColumnRef> constraints = new ArrayList<>();
    /** The storage options of the table; the three names hold the same object. */
    public HiveStorageOptions options = new HiveStorageOptions();
    /**
     * These fields are not final: assigning a new object to one of the three names leaves the
     * other two pointing at the old object.
     */
    public HiveStorageOptions storageOptions = options;
    public HiveStorageOptions storageInfo = options;

    public String distributionType;
    public ArrayList<String> distributionColumns = new ArrayList<>();
    public String validator;
    public String validationLevel;
    public String validationAction;
    public boolean capped;
    public String cappedSize;
    public String maxDocuments;
    public String size;
    public String collation;
    public int repeatedFieldCount;
    public boolean objectProjection;
    public String collectionOptions;
    public String remarks;
    public int proxyType;
    public String externalType;
    public String remoteLocation;
    public int tableType;
    public String tableKind;
    public String nclusterTableType;
    public String persistence;
    public String hanaTableType;
    public boolean flexTable;
    public String ofTypeName;
    public String ofTypeSchema;
    public String xmlSchema;
    public String xmlElement;
    public String fallback;
    public String logging;
    public String queueTable;
    public String beforeJournal;
    public String afterJournal;
    public String journalTable;
    public String journalSchema;
    public String freeSpace;
    public String mergeBlockRatio;
    public String dataBlockSize;
    public String blockCompression;
    public String checksum;
    public String cappedMax;
    public String collectionSize;
    public String distributionKey;
    public boolean fileTable;
    public String fileGroup;
    public String fileTableStreamGroup;
    public String fileTableCollation;
    public String fileTableDirectory;
    public String fileTablePrimaryKeyName;
    public String fileTableStreamIdName;
    public String fileTableFullPathName;
    public boolean stagingTable;
    public String baseTableSchema;
    public String baseTableName;
    public String charset;
    public String dbspace;
    public boolean ordered;
    public String businessTimePeriod;
    public String systemTimePeriod;
    public ArrayList<PartitionModel> partitions = new ArrayList<>();
    public int pctFree = -1;
    public boolean segmented;
    public String unsegmentedNode;
    public String partitionExpression;
    public String distribution;
    public String clusterName;
    public String[] clusterColumns;
    public String clusterSchema;
    public String objectIdentifier;
    public String organization = "";
    public String accessDriver;
    public String defaultDirectory;
    public String accessParameters;
    public ArrayList<String> locations = new ArrayList<>();
    public String rejectLimit;
    public ArrayList<String> inheritedTableNames = new ArrayList<>();
    public ArrayList<TableInfo> inheritedTables = new ArrayList<>();
    public String distStyle;
    public boolean interleavedSortKey;
    public int lockScheme;
    public int onCommitAction = -1;
    public String storage;
    public String compression;
    public boolean noLog;
    public boolean loggingEnabled = true;
    public String retention;
    public String groupType;
    public String groupSubtype;
    public String groupName;
    public String _location;
    public boolean autoMerge;
    public String unloadPriority;
    public boolean tableSchemaFlexibility;
    public boolean seriesTable;
    public String seriesKey;
    public boolean equidistant;
    public String seriesIncrement;
    public boolean missingElementsAllowed;
    public String seriesMinValue;
    public String seriesMaxValue;
    public String seriesPeriod;
    public String friendlyName;
    public String tablespace;
    public String indexTablespace;
    public String longTablespace;
    public boolean implicitTablespace;
    public boolean implicitDatabase;
    public boolean notLoggedInitially;
    public boolean volatileCardinality;
    public String recordFormat;
    public String textImageFileGroup;
    public String fileStreamFileGroup;
    public String withOptions;
    public String engine;
    public String defaultCharset;
    public String defaultCollation;
    public String segment;
    public boolean encryptedTable;
    public ArrayList<ColumnInfo> hivePartitionColumns = new ArrayList<>();
    public boolean compressedTable;
    public String distributedBy;
    public ArrayList<LobStorageOptions> lobStorages = new ArrayList<>();
    /**
     * Each entry is a three-element array of name, data type and comment, as built by
     * addPartitionColumn.
     */
    public ArrayList<String[]> partitionColumns = new ArrayList<>();
    public String subpartitionTemplates;
    public String indexing;
    public String rlvStore;
    public String lockMode;
    public boolean noPrimaryIndex;
    public ArrayList<IndexInfo> primaryIndexes = new ArrayList<>();
    public String systemTableName;
    public String properties;
    public String authorizationOwner;
    public String schemaOwner;
    public String owner;
    public int storageMode;
    public boolean hanaAlterClause;
    public boolean schemaFlexibility;
    public String characterSet;
    public boolean encrypted;
    public String rlvStoreFlag;
    public String protectionType;
    public String journalTableName;
    public String journalTableOwner;
    public String freespace;
    public String systemName;
    public String _label;
    public String lockEscalation;

    public TableInfo() {
    }

    public TableInfo(String schema, String name) {
        this._schema = schema;
        this._name = name;
    }

    /**
     * Chains to the two-argument constructor first, so schema and name are set before the
     * database.
     */
    public TableInfo(String database, String schema, String name) {
        this(schema, name);
        this._database = database;
    }

    public String getName() { return _name; }
    public String getDatabaseName() { return _database; }
    /** The dialect the table was loaded with; the table writer reaches the server through it. */
    public DatabaseDialect getDialect() { return dialect; }
    public TableMetadata getMetadata() { return this; }
    @Override
    public ColumnInfo getColumnInfo(String name) { return getColumn(name); }
    public String getSchemaName() { return _schema; }
    /**
     * Returns the schema name, not the owner or ownerName fields.
     */
    public String getOwnerName() { return _schema; }

    /**
     * Returns the live list, so adding to it adds a column to the table and to every alias of the
     * list.
     */
    public ArrayList<ColumnInfo> getColumns() { return columnList; }
    /** The table's column settings, as the Columns grid shows them. */
    public TableConfig getConfig() { return new TableConfig(this); }
    public int getColumnCount() { return columnList.size(); }

    /**
     * Returns its argument so calls can be chained; duplicate names are not checked and are kept
     * in insertion order.
     */
    public ColumnInfo addColumn(ColumnInfo column) {
        columnList.add(column);
        return column;
    }

    public ColumnRef addKey(ColumnRef key) {
        keys.add(key);
        return key;
    }

    /** The column of that name or dotted path, or null. */
    public ColumnInfo findField(String name) {
        // Delegates to getColumn, which matches the whole name by exact, case-sensitive equality.
        return getColumn(name);
    }

    /**
     * Compares the int kind with ==; the result is a fresh list, so a caller changing it does not
     * change keys.
     */
    private ArrayList<ColumnRef> keysOfKind(int kind) {
        ArrayList<ColumnRef> list = new ArrayList<>();
        for (ColumnRef key : keys) {
            if (key._type == kind) list.add(key);
        }
        return list;
    }

    public ColumnRef getPrimaryKey() {
        ArrayList<ColumnRef> list = keysOfKind(ColumnRef.PRIMARY_KEY);
        // With several primary keys in keys, the first in list order wins.
        return list.isEmpty() ? null : list.get(0);
    }

    public ArrayList<IndexColumn> getPrimaryKeyColumns() {
        ColumnRef key = getPrimaryKey();
        // Returns the key's own _columns list, not a copy, or null when there is no primary key.
        return key == null ? null : key._columns;
    }

    public ArrayList<ColumnRef> getForeignKeys() { return keysOfKind(ColumnRef.FOREIGN_KEY); }
    public ArrayList<ColumnRef> getIndexes() { return keysOfKind(ColumnRef.INDEX); }

    /** Unique, check, rule and default constraints. */
    public ArrayList<ColumnRef> getConstraints() {
        // Everything that is not a primary key, foreign key or index lands here, so any other kind
        // code is treated as a constraint.
        ArrayList<ColumnRef> list = new ArrayList<>();
        for (ColumnRef key : keys) {
            if (key._type != ColumnRef.PRIMARY_KEY && key._type != ColumnRef.FOREIGN_KEY && key._type != ColumnRef.INDEX) list.add(key);
        }
        return list;
    }

    public ArrayList<ColumnRef> getExtraIndexes() { return extraIndexes; }
    public ArrayList<ColumnRef> getExtraConstraints() { return extraConstraints; }
    public ArrayList<ColumnRef> getExtraKeys() { return extraKeys; }

    /**
     * Narrows getIndexes to the entries whose columnStore flag is set, keeping list order.
     */
    public ArrayList<ColumnRef> getColumnStoreIndexes() {
        ArrayList<ColumnRef> list = new ArrayList<>();
        for (ColumnRef key : getIndexes()) {
            if (key.columnStore) list.add(key);
        }
        return list;
    }

    /**
     * True when some INDEX-kind key has its clustered flag set, found by the same search as
     * getClusteredIndex.
     */
    public boolean hasClusteredIndex(DatabaseDialect dialect) { return getClusteredIndex(dialect) != null; }

    /**
     * Searches only INDEX-kind keys, so a clustered primary key is not found here; isClustered
     * covers that case.
     */
    public ColumnRef getClusteredIndex(DatabaseDialect dialect) {
        for (ColumnRef key : getIndexes()) {
            if (key.clustered) return key;
        }
        return null;
    }

    /** The MySQL FULLTEXT index. */
    public ColumnRef getInlineKey(DatabaseDialect dialect) {
        // The literal is the receiver of equalsIgnoreCase, so an index with a null indexType is
        // skipped rather than throwing; "fulltext" also matches.
        for (ColumnRef key : getIndexes()) {
            if ("FULLTEXT".equalsIgnoreCase(key.indexType)) return key;
        }
        return null;
    }

    /** An index marked to be written inside the table definition. */
    public ColumnRef getInlineIndex(DatabaseDialect dialect) {
        for (ColumnRef key : getIndexes()) {
            if (key.inline) return key;
        }
        return null;
    }

    public ColumnRef getInlineForeignKey(DatabaseDialect dialect) {
        for (ColumnRef key : getForeignKeys()) {
            if (key.inline) return key;
        }
        return null;
    }

    /** The first unique index, which a partitioned MySQL table must hold inline. */
    public ColumnRef getPartitionIndex(DatabaseDialect dialect) {
        // Returns the first unique INDEX-kind key in list order; primary keys are of another kind
        // and are not considered.
        for (ColumnRef key : getIndexes()) {
            if (key.unique) return key;
        }
        return null;
    }

    /**
     * Keeps column order, so the distribution columns come out in the order the table declares
     * them.
     */
    public ArrayList<ColumnInfo> getDistributedByColumns() {
        ArrayList<ColumnInfo> list = new ArrayList<>();
        for (ColumnInfo column : columnList) {
            if (column.distributionKey) list.add(column);
        }
        return list;
    }

    /** The width of the longest quoted column name, used to line up the column types. */
    public int getColumnNameWidth(DatabaseDialect dialect, String startQuote, String endQuote) {
        // Starts at zero, so a table with no columns gives 0; with quotes "[" and "]" and columns
        // id and name, the lengths 4 and 6 give 6.
        int width = 0;
        for (ColumnInfo column : columnList) {
            width = Math.max(width, column.quotedName(dialect, false, startQuote, endQuote).length());
        }
        return width;
    }

    public String getProtectionClause() {
        // Null and empty both give the empty string, so a caller can append the result without a
        // check.
        if (protectionType == null || protectionType.isEmpty()) return "";
        return protectionType;
    }

    /** schema.name, or the name alone when not qualified or the schema is blank. */
    public String getQualifiedName(DatabaseDialect dialect, boolean qualify, String startQuote, String endQuote) {
        // MongoDB names are returned raw, unquoted and without a schema, whatever qualify and the
        // quote strings say.
        if (dialect != null && dialect.isMongoDB()) return _name;
        // A schema of only whitespace counts as absent; schema dbo and name T with quotes "[" "]"
        // give [dbo].[T].
        if (qualify && _schema != null && !_schema.trim().isEmpty()) {
            return ScriptUtils.quote(_schema, startQuote, endQuote) + "." + ScriptUtils.quote(_name, startQuote, endQuote);
        }
        return ScriptUtils.quote(_name, startQuote, endQuote);
    }

    /** database.schema.name when the database is to be written too. */
    public String getFullName(DatabaseDialect dialect, boolean qualify, boolean withDatabase, String startQuote, String endQuote) {
        String name = getQualifiedName(dialect, qualify, startQuote, endQuote);
        if (qualify && withDatabase && _database != null && !_database.trim().isEmpty()) {
            // With a blank schema, the database is joined to the name by two dots, e.g. [db]..[T];
            // otherwise by one, e.g. [db].[dbo].[T].
            if (_schema == null || _schema.trim().isEmpty()) {
                return ScriptUtils.quote(_database, startQuote, endQuote) + ".." + name;
            }
            return ScriptUtils.quote(_database, startQuote, endQuote) + "." + name;
        }
        return name;
    }

    /**
     * This overload never adds the database; it gives the same text as getQualifiedName with the
     * same arguments.
     */
    public String getFullName(DatabaseDialect dialect, boolean qualify, String startQuote, String endQuote) {
        return getQualifiedName(dialect, qualify, startQuote, endQuote);
    }

    /**
     * The overload that takes withDatabase forwards to getFullName, so both method names reach
     * both forms.
     */
    public String getQualifiedName(DatabaseDialect dialect, boolean qualify, boolean withDatabase, String startQuote, String endQuote) {
        return getFullName(dialect, qualify, withDatabase, startQuote, endQuote);
    }

    public String qualifiedTableName(DatabaseDialect dialect, boolean qualify, String startQuote, String endQuote) {
        return getQualifiedName(dialect, qualify, startQuote, endQuote);
    }

    /** The column names, comma separated, on one line or one a line. */
    public String getColumnList(DatabaseDialect dialect, boolean newLines, boolean withAlias, String startQuote, String endQuote) {
        return getColumnListEscaped(dialect, newLines, withAlias, startQuote, endQuote, false);
    }

    /** As getColumnList; with escaped set, a quote inside a name is doubled. */
    public String getColumnListEscaped(DatabaseDialect dialect, boolean newLines, boolean withAlias, String startQuote, String endQuote,
                                       boolean escaped) {
        StringBuilder list = new StringBuilder();
        for (ColumnInfo column : columnList) {
            // The separator goes only before the second and later names, so there is no trailing
            // comma and an empty table gives "".
            if (list.length() > 0) list.append(newLines ? ",\n" : ", ");
            list.append(ScriptUtils.quote(column._name, escaped, startQuote, endQuote));
        }
        return list.toString();
    }

    /** The sample values of the columns for an INSERT template. */
    public String getValueList(DatabaseDialect dialect, boolean withSamples) {
        StringBuilder list = new StringBuilder();
        for (ColumnInfo column : columnList) {
            if (list.length() > 0) list.append(", ");
            // Without samples, each column becomes a "?" placeholder, so three columns give "?, ?,
            // ?".
            list.append(withSamples ? column.sampleValue(dialect) : "?");
        }
        return list.toString();
    }

    /** "column = sample" pairs for an UPDATE template. */
    public String getSetList(DatabaseDialect dialect, boolean asTarget, String startQuote, String endQuote) {
        StringBuilder list = new StringBuilder();
        for (ColumnInfo column : columnList) {
            if (list.length() > 0) list.append(", ");
            // Names are quoted here without the escape flag that getColumnListEscaped can pass.
            list.append(ScriptUtils.quote(column._name, startQuote, endQuote)).append(" = ").append(column.sampleValue(dialect));
        }
        return list.toString();
    }

    /* Members the metadata loaders read and write */

    public String _type;
    public int accessCount;
    public boolean appendMode;
    public String bloomFilterFpChance;
    public String caching;
    public int checkCount;
    public String checkOption;
    public String checkOptionCode;
    public Timestamp checkTime;
    public int childCount;
    public ArrayList<TableInfo> childTables = new ArrayList<>();
    public String clusterOwner;
    public String clusteredBy;
    public String clusteringKey;
    public String columnDefinitions;
    public String comment;
    public ArrayList<ExtendedPropertyComment> comments = new ArrayList<>();
    public String compactionClass;
    public String compactionOptions;
    public String comparator;
    public String compressLevel;
    public String compressionLevel;
    public String compressionOptions;
    public String compressionType;
    public String createOptions;
    public Timestamp createTime;
    public String creatorName;
    public boolean dataAging;
    public String dataCapture;
    public DenseStorage denseStorage;
    /** Cassandra (legacy schema tables): the JSON lists of partition key and clustering column names and their marshal type texts. */
    public String keyAliases;
    public String keyTypes;
    public String columnAliases;
    public String columnTypes;
    /** Writes the table's CQL source. */
    public TableSourceVisitor sourceVisitor;
    public String distributeOn;
    public String distributionMode;
    public String distributionPolicy;
    public boolean documentStore;
    public Timestamp expiration;
    public String externalLocation;
    public String externalTypeName;
    public String extraDetails;
    public String fileStreamGroup;
    public Boolean flattened;
    public ArrayList<ColumnRef> foreignKeys = new ArrayList<>();
    public String gcGraceSeconds;
    public String historySchema;
    public String historyTable;
    public int identityGap;
    public String indexOption;
    public String iotType;
    public String journalDatabase;
    public String[] keyColumns;
    public String keyValidator;
    public String kindCode;
    public Timestamp lastAccessTime;
    public String lastAlterName;
    public Timestamp lastAlterTime;
    public String lastAnalyzed;
    public ArrayList<LobInfo> lobs = new ArrayList<>();
    public String localReadRepairChance;
    public String location;
    public String logicalPartition;
    public boolean missingAllowed;
    public String nodes;
    public boolean nonEnforced;
    public int objectType;
    public String ofTypeOwner;
    public int onCommit;
    public String ownerName;
    public int parentCount;
    public String parentTableName;
    /** The parent tables by name: the same list as inheritedTableNames. */
    public ArrayList<String> parentTables = inheritedTableNames;
    public String partitionClause;
    public String partitionColumn;
    public String partitionKey;
    public String partitionSpec;
    public String partitionType;
    public boolean partitioned;
    public String periodColumns;
    public boolean preload;
    public String primaryIndexText;
    public int primaryKeyIndexId;
    public String proxyObjectType;
    public String queueFlag;
    public String readRepairChance;
    public int repeatedCount;
    public String replicateOnWrite;
    public String replicationStatus;
    public String requestTextOverflow;
    public String rowFormat;
    public boolean rowVersioned;
    public String secondaryDbspace;
    public String seriesKeyColumns;
    public String spatialIndexOption;
    public String storageEngine;
    public String storageOrientation;
    public String storageType;
    public String storedAs;
    public boolean systemVersioned;
    public String tableCollation;
    public String tableComment;
    public int tableId;
    public String tableOrganization;
    public String transactionLog;
    public String uniqueCheckFlag;
    public Timestamp updateTime;
    public int utilVersion;
    public int version;
    public boolean volatileTable;
    public String xmlIndexOption;

    /** The columns under the loaders' names; the same list as columnList. */
    public final ArrayList<ColumnInfo> columns = columnList;
    public final ArrayList<ColumnInfo> columnRefs = columnList;

    {
        // An instance initializer runs before the body of each constructor, so every TableInfo
        // starts with a tableId of -1.
        tableId = -1;
    }

    /** A Hive partition column: name, type and comment. */
    public void addPartitionColumn(ColumnInfo column) {
        // Takes the column's name, type and comment at call time; assigning new values to those
        // fields of the column later does not change the stored array.
        partitionColumns.add(new String[] {column._name, column.dataType, column.comment});
    }

    /** The column of that name, or null. */
    public ColumnInfo getColumn(String name) {
        // Columns with a null name are skipped; with duplicate names the first wins, and a null
        // argument finds nothing, so the result is null.
        for (ColumnInfo column : columnList) {
            if (column._name != null && column._name.equals(name))
                return column;
        }
        return null;
    }

    /** The primary key constraints among the loaded constraints. */
    public ArrayList<ColumnRef> getPrimaryKeys() {
        // This local list shadows the keys field, and the loop reads constraints rather than keys.
        ArrayList<ColumnRef> keys = new ArrayList<>();
        for (ColumnRef constraint : constraints) {
            if (constraint._type == ColumnRef.PRIMARY_KEY)
                keys.add(constraint);
        }
        return keys;
    }

    /** The first primary key among the loaded constraints, or null. */
    public ColumnRef primaryKey() {
        ArrayList<ColumnRef> keys = getPrimaryKeys();
        return keys.isEmpty() ? null : keys.get(0);
    }

    /** A column of a table type, as the type readers give it. */
    public ColumnInfo addAttribute(AttributeInfo attribute) {
        // The attribute is stored as an ordinary column in columnList and returned.
        return addColumn(attribute);
    }

    public boolean hasForeignKey() {
        return !getForeignKeys().isEmpty();
    }

    /** The first foreign key, or null. */
    public ColumnRef getForeignKey(DatabaseDialect dialect) {
        // Returns the first foreign key in the order of keys.
        ArrayList<ColumnRef> keys = getForeignKeys();
        return keys.isEmpty() ? null : keys.get(0);
    }

    /** Table-level clauses the schema compare checks against the target kind. */
    public ArrayList<SecurityPolicy> policies = new ArrayList<>();

    /** A table stored in the order of its clustered primary key (MySQL InnoDB). */
    public boolean isClustered() {
        // Reads the primary key from keys, not from constraints.
        ColumnRef key = getPrimaryKey();
        return key != null && key.clustered;
    }

    /**
     * A copy of the table: its lists are new lists of the same items (names that share one list
     * still share one), its other fields hold the same values.
     */
    public TableInfo copyTable() {
        TableInfo copy = new TableInfo();
        // Keyed by object identity, not by equals: ArrayList.equals compares contents, so two
        // distinct empty lists would otherwise collapse into one copy and become aliases in the
        // copy.
        java.util.Map<Object, Object> lists = new java.util.IdentityHashMap<>();
        try {
            // the final lists first, so a field naming one of them gets the copy's own
            for (int pass = 0; pass < 2; pass++) {
                // getDeclaredFields covers only fields declared in TableInfo, so fields inherited
                // from BigQueryNames keep the values a new TableInfo starts with.
                for (java.lang.reflect.Field field : TableInfo.class.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    boolean isFinal = java.lang.reflect.Modifier.isFinal(modifiers);
                    // Pass 0 handles only final fields and pass 1 only non-final ones; static
                    // fields are skipped in both passes.
                    if (java.lang.reflect.Modifier.isStatic(modifiers) || isFinal != (pass == 0)) {
                        continue;
                    }
                    Object value = field.get(this);
                    if (value instanceof ArrayList && !lists.containsKey(value)) {
                        // A final field cannot be set, so the list the copy's own initializer made
                        // is filled in place; a non-final list gets a new ArrayList.
                        ArrayList list = isFinal ? (ArrayList) field.get(copy) : new ArrayList();
                        // The copy is shallow: the new list holds the same column, key and index
                        // objects as the original.
                        list.addAll((ArrayList) value);
                        lists.put(value, list);
                    }
                    // Values that are not lists, such as strings, arrays like clusterColumns and
                    // the options object, are shared by reference. For an aliased list the map
                    // supplies the copy already made: if inheritedTableNames is copied to a new
                    // list first, parentTables then receives that same new list.
                    if (!isFinal) {
                        // A null field holds no ArrayList, so null is copied as it is.
                        field.set(copy, value instanceof ArrayList ? lists.get(value) : value);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // Wrapped unchecked so that copyTable declares no checked exception.
            throw new IllegalStateException(e);
        }
        return copy;
    }
}
