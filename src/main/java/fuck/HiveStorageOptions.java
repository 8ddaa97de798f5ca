/*
 * Carries the storage settings that metadata loaders and storage pages read or write, as plain
 * public fields grouped loosely by database kind; nothing here checks them or ties them together.
 * Lists hold the DB2 dimensions, distribution keys and dbspaces, and two insertion-ordered maps
 * hold free-form options and properties. A few helpers format the DB2 clauses and the ASE erase
 * setting. resetOptions turns blank Hive texts into null after a page stores them.
 */
package fuck;

import java.util.HashMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The storage options of a table, index or constraint for the database kinds (Oracle physical
 * attributes, DB2 organization, MySQL and PostgreSQL options, Hive row format and location ...).
 */
public class HiveStorageOptions {

    /**
     * serDe and serde are separate fields; resetOptions normalizes only serde.
     */
    public String serDe;
    public String tablespace;
    public boolean tablespaceForPartition;
    public String compression;
    public String compressionType;
    public int compressPrefixLength;
    public String pctFree;
    public String pctUsed;
    public String iniTrans;
    public String maxTrans;
    public String initialExtent;
    public String nextExtent;
    public String minExtents;
    public String maxExtents;
    public String maxSize;
    public String pctIncrease;
    public String freeLists;
    public String freeListGroups;
    public String bufferPool;
    public String flashCache;
    public boolean reverse;
    public String parallelDegree;
    public String logging;
    public String cache;
    public String monitoring;
    public String rowDependencies;
    public String rowMovement;
    public String inMemory;
    public boolean rowArchival;
    public boolean crcols;
    /**
     * The collections start empty rather than null, so the clause methods work on a freshly built
     * object.
     */
    public ArrayList<String> dbspaces = new ArrayList<>();
    public String securityPolicy;
    public ArrayList<String> dimensions = new ArrayList<>();
    /** DB2 dimensions as the loader reads them: dimension number to its columns by sequence. */
    public java.util.HashMap<Integer, java.util.TreeMap> dimensionColumns = new HashMap<>();
    public String organizeBy;
    public boolean keySequence;
    public boolean allowOverflow;
    public String distributeBy;
    public ArrayList<String> distributionKeys = new ArrayList<>();
    public String dataCapture;
    public String compressMode;
    public String compressionMethod;
    public boolean valueCompression;
    public boolean notLoggedInitially;
    public String _encoding;
    public String onDropRule;
    /**
     * LinkedHashMap keeps the options in insertion order, so anything written from this map
     * follows the order the entries were put in.
     */
    public Map<String, String> options = new LinkedHashMap<>();
    public String audit;
    public String obid;
    public boolean restrictOnDrop;
    public boolean volatileCardinality;
    /**
     * autoIncrement and the four int settings from maxRowsPerPage to identityGap start at -1
     * instead of Java's default 0, as eraseResidualData does.
     */
    public int autoIncrement = -1;
    public String _password;
    public String dataDirectory;
    public String indexDirectory;
    public int maxRowsPerPage = -1;
    public int lockScheme = -1;
    public int expRowSize = -1;
    public int reservePageGap = -1;
    public int identityGap = -1;
    public String indexCompression;
    /** Sybase ASE erase residual data: -1 not set, 0 off, 1 on. */
    public int eraseResidualData = -1;
    public boolean latchFreeIndex;
    public boolean transferTable;
    public String deferredAllocation;
    /**
     * Unlike the settings that start at -1, lobCompression starts at 0.
     */
    public int lobCompression;
    public boolean appendMode;
    public String nClusterOption;
    public String nClusterStorage;
    public String fallback;
    public String logOption;
    public boolean externalTable;
    public String materializedViewLog;
    public boolean onCommitSupported;
    public String rowFormat;
    public String fieldsTerminator;
    public String escapeCharacter;
    public String linesTerminator;
    public String serdeProperties;
    public String storedAs;
    public String clusteredBy;
    public String sortedBy;
    public String bucketCount;
    public String storageHandler;
    public String collectionItemsTerminator;
    public String mapKeysTerminator;
    public String nullDefinedAs;
    public String serde;
    public String outputFormat;
    public String inputFormat;
    public String location;
    public String tableProperties;
    public String segmentOptions;
    /**
     * properties is a map separate from options and from the tableProperties text; both maps keep
     * insertion order.
     */
    public Map<String, String> properties = new LinkedHashMap<>();
    public String allocation;
    public String dmlLogging;
    /** The Hive TBLPROPERTIES text of a view. */
    public String propertiesText;
    /**
     * buckets, bucketCount and numBuckets are three separate texts, and only numBuckets is blanked
     * by resetOptions.
     */
    public String buckets;
    public String fileFormat;
    public String fieldDelimiter;
    public String collectionDelimiter;
    public String mapKeyDelimiter;
    public String lineDelimiter;
    public String escapeDelimiter;
    public boolean external;

    /**
     * Joins names with ", " and wraps each name in prefix and suffix, where null counts as
     * nothing. For example, names [a, b] with prefix and suffix set to a double quote give "a",
     * "b". An empty list gives an empty string.
     */
    private static String list(ArrayList<String> names, String prefix, String suffix) {
        StringBuilder b = new StringBuilder();
        for (String name : names) {
            // The separator goes before every name except the first, so the result has no trailing
            // comma.
            if (b.length() > 0) b.append(", ");
            b.append(prefix == null ? "" : prefix).append(name).append(suffix == null ? "" : suffix);
        }
        return b.toString();
    }

    /** The DB2 ORGANIZE BY DIMENSIONS clause. */
    public String dimensionsClause(String prefix, String suffix) {
        // With no dimensions the clause is still written, as ORGANIZE BY DIMENSIONS ().
        return "ORGANIZE BY DIMENSIONS (" + list(dimensions, prefix, suffix) + ")";
    }

    /** The DB2 DISTRIBUTE BY HASH clause. */
    public String distributionKeysClause(String prefix, String suffix) {
        // Uses the same form over distributionKeys: keys [K1] with null prefix and suffix give
        // DISTRIBUTE BY HASH (K1).
        return "DISTRIBUTE BY HASH (" + list(distributionKeys, prefix, suffix) + ")";
    }

    /** The ASE value word of erase residual data: "on", "off", or "" when not set. */
    public static String eraseResidualDataName(int value) {
        // Any value other than 0 or 1, including the -1 default, maps to the empty string.
        return value == 1 ? "on" : value == 0 ? "off" : "";
    }

    public static String eraseResidualDataText(int value) {
        return eraseResidualDataName(value);
    }

    /* Members the metadata loaders read and write */

    public String bucketColumnsList;
    public int cacheStrategy;
    public String cellFlashCache;
    public String compressFor;
    public String compressionLevel;
    public boolean concurrencyOptimization;
    public boolean deallocateFirstTextPage;
    public String degree;
    public String distributionKey;
    public String dropRule;
    public String duration;
    public String editProc;
    public String escapeChar;
    public int fillFactor;
    public String formatName;
    /**
     * These loader fields are separate from the similarly named ones above (freelists and
     * freeLists, initTrans and iniTrans, escapeChar and escapeCharacter), and setting one leaves
     * the other unchanged.
     */
    public String freelistGroups;
    public String freelists;
    public String initTrans;
    public String lockLevel;
    public String logicalPartition;
    public String mapkeyDelimiter;
    public boolean memberCluster;
    public String nullFormat;
    public String numBuckets;
    public String optimal;
    /**
     * This is a raw HashMap, so its key and value types are not checked.
     */
    public HashMap partitionKeys = new HashMap<>();
    public String partitionMode;
    public boolean randomDistribution;
    public String rangeClustering;
    public boolean readOnly;
    public boolean replicated;
    public String rowCompression;
    public String rowCompressionMode;
    public String segmentCreation;
    public String serDeRowFormat;
    public String serdeLib;
    public String skewedColumns;
    public String skewedValues;
    public String sortColumns;
    public String status;
    public String storageHandlerClass;
    public String storageParameterValue;
    public String storageProperties;
    public String storageType;
    public String storedAsDirectories;
    public String tablePropertiesValues;
    public String tableStorage;
    public String tablespaceName;
    public boolean temporary;
    public boolean trackModifications;
    public boolean volatileTable;

    /** The name of the object the clause names, which the target must have. */
    public String name;

    /** After a storage page stored its fields: a blank Hive text is no value (null), as a loaded one is. */
    public void resetOptions() {
        // Only the Hive texts listed here are normalized. Other fields, including the delimiter
        // fields and serDe, keep blank text as given.
        rowFormat = blankToNull(rowFormat);
        location = blankToNull(location);
        tableProperties = blankToNull(tableProperties);
        fieldsTerminator = blankToNull(fieldsTerminator);
        collectionItemsTerminator = blankToNull(collectionItemsTerminator);
        mapKeysTerminator = blankToNull(mapKeysTerminator);
        linesTerminator = blankToNull(linesTerminator);
        nullDefinedAs = blankToNull(nullDefinedAs);
        escapeCharacter = blankToNull(escapeCharacter);
        serde = blankToNull(serde);
        serdeProperties = blankToNull(serdeProperties);
        storedAs = blankToNull(storedAs);
        inputFormat = blankToNull(inputFormat);
        outputFormat = blankToNull(outputFormat);
        storageHandler = blankToNull(storageHandler);
        clusteredBy = blankToNull(clusteredBy);
        sortedBy = blankToNull(sortedBy);
        numBuckets = blankToNull(numBuckets);
    }

    private static String blankToNull(String text) {
        // Blank means null or only whitespace as judged by String.trim. A non-blank text is
        // returned untrimmed, so " x " stays " x ".
        return text == null || text.trim().isEmpty() ? null : text;
    }
}
