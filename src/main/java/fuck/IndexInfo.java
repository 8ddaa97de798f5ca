/*
 * Holds one index as the metadata loaders read it: a name, a uniqueness code, an ordered list of
 * IndexColumn objects, and many plain public fields for database-specific settings. Loaders build
 * it through one of the positional constructors, add columns, then call sortColumns and finish, so
 * the list is in position order and _numColumns matches its size. IndexComparator reads uniqueness
 * and the column list. The type-code and kind helpers classify the index, and getName and
 * getSchemaName serve the interfaces it implements.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;
import java.sql.Timestamp;
import java.math.BigInteger;
import java.math.BigDecimal;
import java.util.ArrayList;

/** An index of a table as the metadata loaders read it. */
public class IndexInfo extends BigQueryNames implements IndexDefinition, NamedInfo {

    public String indexName;
    public String indexKind;
    /** 1 for a unique index. */
    public int uniqueness;
    /**
     * IndexComparator compares these columns pairwise by list position, so two indexes with the
     * same columns in a different list order do not match. sortColumns puts the list in position
     * order.
     */
    public ArrayList<IndexColumn> _columns = new ArrayList<>();
    public ArrayList<PartitionModel> indexPartitions = new ArrayList<>();

    public IndexInfo() {
    }

    /**
     * Only the name is set; uniqueness stays 0 and the column lists start empty.
     */
    public IndexInfo(String indexName) {
        this.indexName = indexName;
    }

    /** The database of the schema tree node the index was opened from. */
    public String ownerDatabase;

    public String getQuotedIndexName(DatabaseDialect dialect, boolean escape, String startQuote, String endQuote) {
        // Quotes only the bare index name; the dialect is not used and no schema is added.
        return ScriptUtils.quote(indexName, escape, startQuote, endQuote);
    }

    /**
     * Gives the same text as getQuotedIndexName, with no schema prefix.
     */
    public String qualifiedIndexName(DatabaseDialect dialect, boolean escape, String startQuote, String endQuote) {
        return getQuotedIndexName(dialect, escape, startQuote, endQuote);
    }

    /* Members the metadata loaders read and write */

    public String _catalog;
    public String _className;
    public String _database;
    public String _indexType;
    /**
     * finish sets this from the column list size; until then it stays 0.
     */
    public int _numColumns;
    public String _owner;
    public String _schema;
    public String _tableName;
    public String accessMethod;
    public boolean allowPageLocks;
    public boolean allowReverseScans;
    public boolean allowRowLocks;
    /**
     * background, dropDups, partitioned and sparse are Boolean objects, so each can be null as
     * well as true or false.
     */
    public Boolean background;
    public String buffering;
    public String catalogName;
    public String changeTracking;
    public boolean closeRule;
    public boolean clusterIndex;
    public int clusterRatio;
    public int clustering;
    public String collectStatistics;
    public String columnList;
    public String columnName;
    public String comment;
    public String compressLevel;
    public String compressOption;
    public boolean compressed;
    public int compressionDelay;
    public String compressionDescription;
    public String compressionOption;
    public String configuration;
    public boolean constraintIndex;
    public boolean copy;
    public boolean copyEnabled;
    public Timestamp createTime;
    public String dataCompression;
    public BigDecimal dataPages;
    public String dbSpace;
    public String dbspace;
    public boolean defaultName;
    public String degree;
    public String delimitedBy;
    public ArrayList<ExtendedProperty> descriptions = new ArrayList<>();
    public String domainIndexOwner;
    public String domainIndexStatus;
    public String domainIndexType;
    public String domainName;
    public String domainOwner;
    public Boolean dropDups;
    public int duplicateOption;
    public int duplicateRowOption;
    public BigDecimal emptyPages;
    public boolean enabled;
    public String enforced;
    public boolean expressionBased;
    public String expressions;
    public String extensionArguments;
    public String extensionName;
    public String extensionSchema;
    public boolean fastPreprocess;
    public String fastUpdate;
    public String fileGroup;
    public String fileStreamGroup;
    public int fillFactor;
    public String filterDefinition;
    public int flushAfterDocuments;
    public int flushEvery;
    public int flushEveryMinutes;
    public BigInteger fullKeyCardinality;
    public String fullTextFileGroup;
    public String fulltextCatalog;
    public String fulltextFileGroup;
    public String fulltextKeyIndex;
    public boolean functionBased;
    public int functionDegree;
    public boolean fuzzySearchIndex;
    public String ginPendingListLimit;
    public boolean hasIndexAttribute;
    public boolean hasIndexExtension;
    public boolean hasPageSize;
    public boolean hiveIndex;
    public boolean ignoreDupKey;
    /**
     * includeColumns and includedColumns are two separate lists; filling one leaves the other
     * empty.
     */
    public ArrayList<IndexColumn> includeColumns = new ArrayList<>();
    public ArrayList<IndexColumn> includedColumns = new ArrayList<>();
    public int indexCategory;
    public String indexDef;
    public String indexExtensionArguments;
    public String indexExtensionName;
    public String indexExtensionSchema;
    public int indexLevels;
    public int indexNumber;
    public String indexStatus;
    public String indexStructure;
    public String indexSubType;
    public int indexSubtype;
    public String indexTableName;
    /**
     * isFulltext, isSpatial and getKindCode read indexType, not _indexType.
     */
    public String indexType;
    public int initTrans;
    public String instances;
    /**
     * isPrimary, primaryKey and primaryKeyIndex are three independent booleans.
     */
    public boolean isPrimary;
    public java.util.Map<String, Object> keyDocument;
    public String keyIndexName;
    public Object keys;
    public String languageColumn;
    public String languageDetection;
    public boolean latchFree;
    public BigDecimal leafCount;
    public int leafPages;
    public int levelCount;
    public String limit;
    public boolean localIndex;
    public boolean logging;
    public int maxRowsPerPage;
    public int maxTrans;
    public String mimeType;
    public String mimeTypeColumn;
    public int minPctUsed;
    public boolean noPageLocks;
    public boolean noRecompute;
    public boolean noRowLocks;
    public String nullKeys;
    public IndexInfo objectInfo;
    public String objectState;
    public String options;
    public String owner;
    public byte padded;
    public BigDecimal pageCount;
    public String pageSplit;
    public String pagesPerRange;
    public String parameters;
    public String partialFilter;
    public String partitionClause;
    public String partitionScheme;
    public Boolean partitioned;
    public String partitionedText;
    public String partitioning;
    public int percentFree;
    public String predicate;
    public String prefixCompression;
    public boolean primaryKey;
    public boolean primaryKeyIndex;
    public String propertyList;
    public String remarks;
    public int reservePageGap;
    public BigDecimal reservedPages;
    public String reverseScans;
    public BigDecimal rowCount;
    public String schemaName;
    public boolean searchOnly;
    public String segmentName;
    public int sequentialPages;
    public boolean sortedData;
    public Boolean sparse;
    public String splitOption;
    public String state;
    public String statisticsOption;
    public String status;
    public String stopList;
    /**
     * storage and storageOptions are separate holders of different types, and nothing here links
     * them.
     */
    public StorageOptions storage;
    public String storageKind;
    public HiveStorageOptions storageOptions;
    public int subType;
    public boolean suffixCompression;
    public boolean suspect;
    public String systemIndexName;
    public String systemName;
    public String systemRequired;
    public int tableId;
    public String tableOwner;
    public String tableSchema;
    public String tableType;
    public String tablespace;
    public boolean temporary;
    public boolean textAnalysis;
    public String textConfigName;
    public String textConfigOwner;
    public String textLimit;
    public boolean textMining;
    public String textMiningConfiguration;
    public String tokenSeparators;
    /**
     * This is the SQL Server index type code read by isColumnStore and isClusteredColumnstore; it
     * is 0 until setTypeCode is called.
     */
    public byte typeCode;
    public boolean uniqueFlag;
    /**
     * The constructors copy uniqueType into uniqueness, but a later change to one field is not
     * reflected in the other.
     */
    public int uniqueType;
    public boolean uniqueWhereNotNull;
    public BigDecimal usedPages;
    public boolean userDefined;
    public String visibility;
    public String xmlPattern;
    public String xmlValueType;

    public IndexInfo(String catalog, String schema, String indexName, boolean userDefined, int uniqueType, int clustering) {
        // Fills the values this shorter form lacks with -1 for percentFree, minPctUsed and
        // fillFactor, and false for allowReverseScans, functionBased and padded.
        this(catalog, schema, indexName, userDefined, uniqueType, clustering, -1, -1, false, false, -1, false);
    }

    public IndexInfo(String catalog, String schema, String indexName, boolean userDefined, int uniqueType, int clustering,
            int percentFree, int minPctUsed, boolean allowReverseScans, boolean functionBased, int fillFactor, boolean padded) {
        this._catalog = catalog;
        this._schema = schema;
        this.indexName = indexName;
        this.userDefined = userDefined;
        this.uniqueType = uniqueType;
        // The scripts read the unique type as uniqueness.
        this.uniqueness = uniqueType;
        this.clustering = clustering;
        this.percentFree = percentFree;
        this.minPctUsed = minPctUsed;
        this.allowReverseScans = allowReverseScans;
        this.functionBased = functionBased;
        this.fillFactor = fillFactor;
        // Stored as a byte: true becomes 1 and false becomes 0.
        this.padded = (byte) (padded ? 1 : 0);
    }

    public IndexInfo(String catalog, String schema, String indexName, boolean userDefined, int uniqueType, int clustering,
            int percentFree, int minPctUsed, boolean allowReverseScans, boolean functionBased, int fillFactor, boolean padded,
            int initTrans, int maxTrans, int functionDegree, boolean logging) {
        // Sets everything the twelve-argument form sets, then the four extra values.
        this(catalog, schema, indexName, userDefined, uniqueType, clustering, percentFree, minPctUsed, allowReverseScans,
            functionBased, fillFactor, padded);
        this.initTrans = initTrans;
        this.maxTrans = maxTrans;
        this.functionDegree = functionDegree;
        this.logging = logging;
    }

    /** Records the SQL Server index type code (5 and 6 are the columnstore kinds). */
    public void setTypeCode(byte typeCode) {
        this.typeCode = typeCode;
    }

    public void setIndexKind(byte typeCode) {
        // Same as setTypeCode; the indexKind string is not touched.
        setTypeCode(typeCode);
    }

    public boolean isColumnStore() {
        // Any other code, including the default 0, gives false.
        return typeCode == 5 || typeCode == 6;
    }

    /** Puts the columns in position order. */
    public void sortColumns() {
        // Integer.compare avoids the overflow that subtracting positions could cause, and
        // List.sort is stable, so columns with equal positions keep their load order; positions 3,
        // 1, 2 become 1, 2, 3.
        _columns.sort((a, b) -> Integer.compare(a.position, b.position));
    }

    /** Called once all rows of the index are read: fixes the column count. */
    public void finish() {
        // Counts whatever is in _columns at the time of the call, so it must run after the last
        // column is added; calling it again just recounts.
        _numColumns = _columns.size();
    }

    public void finishLoading() {
        // Same as finish; no sorting is done here.
        finish();
    }

    /** Y, YES, T, TRUE and 1 are true, in any case. */
    public static boolean isTrue(String flag) {
        return ScriptUtils.getBooleanValueFromString(flag);
    }

    /* Members the schema compare reads */
    public ArrayList<SecurityPolicy> constraints = new ArrayList<>();
    public String dependencyList;
    public String qualifier;
    public String referencedName;
    public String referencedSchema;
    public boolean scriptable;
    public boolean systemGenerated;
    public ArrayList<String> typeNames = new ArrayList<>();

    @Override
    public String getName() {
        // The IndexDefinition name is indexName, not systemIndexName or keyIndexName.
        return indexName;
    }

    @Override
    public String getSchemaName() {
        // Reads _schema, which the catalog-taking constructors set; schemaName and tableSchema are
        // separate fields.
        return _schema;
    }

    public boolean isColumnstore() {
        // Gives the same result as isColumnStore.
        return isColumnStore();
    }

    public boolean isClusteredColumnstore() {
        // Only code 5 counts, so code 6 gives true from isColumnStore but false here.
        return typeCode == 5;
    }

    public boolean isFulltext(DatabaseDialect dialect) {
        // The dialect is not consulted; only indexType is compared, ignoring case, so "fulltext"
        // matches and a null type gives false.
        return "FULLTEXT".equalsIgnoreCase(indexType);
    }

    public boolean isSpatial(DatabaseDialect dialect) {
        // Follows the same rule as isFulltext, with SPATIAL.
        return "SPATIAL".equalsIgnoreCase(indexType);
    }

    /** The kind as the schema compare labels it: 1 unique, 2 bitmap, 3 fulltext, 0 other. */
    public int getKindCode() {
        // Uniqueness is checked before the type, so a unique BITMAP index gives 1, not 2. Only the
        // value 1 counts as unique.
        if (uniqueness == 1) return 1;
        if ("BITMAP".equalsIgnoreCase(indexType)) return 2;
        // A null indexType falls through to 0.
        return "FULLTEXT".equalsIgnoreCase(indexType) ? 3 : 0;
    }
}
