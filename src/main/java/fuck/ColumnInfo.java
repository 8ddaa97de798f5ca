/*
 * Holds one column's or field's metadata as public fields that loaders fill and script writers
 * read, and derives DDL text from them. The constructor taking a data type and nullable text sets
 * nullability and copies the type's literal parameters; the fifteen-argument one builds on it with
 * size, default and identity, and the seventeen-argument one adds extra and comment. Helpers turn
 * the type name and size into text, quote the name, pick sample values for DML templates and look
 * up data types, user types first.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;
import java.sql.Timestamp;
import java.util.ArrayList;

/** A column of a table, or a field of a collection, with the options of the database kinds. */
public class ColumnInfo extends NamedItem implements Cloneable {

    /** The type name without its size, and the size text: "20" or "10,2". */
    public String dataType = "";
    /**
     * Null or blank means no size; getSizeText and getTypeName then add no parentheses.
     */
    public String sizeText;
    /**
     * Starts true, so a column is nullable unless a loader or constructor says otherwise.
     */
    public boolean nullable = true;
    /**
     * Starts as "", and getDefaultValue also maps null to "", so callers such as ColumnDefaults
     * can trim it without a null check.
     */
    public String defaultValue = "";
    public boolean identity;
    public boolean calculated;
    /** The expression of a calculated column. */
    public String expression;
    public boolean onlineSwitching;
    public String _defaultName;
    public boolean skipAlter;
    public String oldName;
    public boolean distributionKey;
    public boolean repeated;
    public boolean selected;
    public boolean _nested;
    public boolean _array;
    public String _dataType;
    public String orderPosition;
    public boolean excluded;
    public boolean mapped;
    public String periodDefinition;
    public String systemName;
    public boolean userDefinedType;
    public boolean unsigned;
    public String typeSchema;
    public String xmlContent;
    public boolean xmlSchemaCollectionSchema;
    public boolean xmlSchemaCollection;
    public boolean forBitData;
    public String forData;
    public String title;
    public String attributes;
    public int characterSet;
    public String typeCode;
    public boolean zeroFill;
    public String columnCollation;
    public String _charset;
    public String collationSchema;
    public String schemaName;
    public String generationStorage;
    public String generationExpression;
    public String logged;
    public String compact;
    public boolean compressSystemDefault;
    public String securityPolicy;
    public boolean _hidden;
    public boolean rowGuidCol;
    public boolean fileStream;
    public boolean sparse;
    public boolean columnSet;
    public String comment;
    public String boundDefault;
    public String boundRule;
    public boolean virtual;
    public boolean defaultOnNull;
    public String edition;
    public boolean encrypted;
    public String encryptionAlgorithm;
    public String encryptionPassword;
    public String integrityAlgorithm;
    public boolean salt;
    public int persisted;
    public String columnKind;
    public boolean generatedAlways;
    public String columnDbspace;
    public boolean compressed;
    public String compressValues;
    public String inRow;
    public int compressionLevel;
    public int notCompressed;
    public boolean namedDefault;
    public String defaultClause;
    public int iqUnique;
    /**
     * Starts as an empty list, not null; copy shares this list with the clone.
     */
    public ArrayList<PartitionModel> partitionPlacements = new ArrayList<>();
    public boolean schemaFlexibility;
    public String loadUnit;
    public boolean fuzzySearchIndex;
    public String fuzzySearchMode;
    public String memoryThreshold;
    public boolean rowBegin;
    public boolean rowEnd;
    public String identityIncrement;
    public String identitySeed;
    public String encoding;
    public String encryption;
    public boolean distKey;
    public int accessRank;
    public String nestedTable;
    public String nestedStorageTable;
    public boolean nestedReturnAs;
    public String ttl;
    public String maxVersions;
    public String businessTimeStart;
    public String businessTimeEnd;
    public boolean partitionKey;
    public String nullableText;
    public String properties;
    public Integer keySequence;
    public boolean hasDefaultConstraint;

    public ColumnInfo() {
    }

    /**
     * Sets only name, type, size and nullability; every other field keeps its declared default.
     */
    public ColumnInfo(String name, String dataType, String sizeText, boolean nullable) {
        this._name = name;
        this.dataType = dataType;
        this.sizeText = sizeText;
        this.nullable = nullable;
    }

    /** Ordinal position, external (non-catalog) type flag and collation of a composite type's field. */
    public boolean externalType;
    public String collationName;
    public int ordinal;

    /** Another name of {@link #lookupType}. */
    public static SqlDataType resolveDataType(DatabaseDialect dialect, String typeName, java.util.Map<String, SqlDataType> userTypes) {
        return lookupType(dialect, typeName, userTypes);
    }

    public ColumnInfo copy() {
        try {
            // Object.clone copies field by field, so the clone shares partitionPlacements,
            // comments and every other object-valued field with this column.
            return (ColumnInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot occur while the class implements Cloneable; it is wrapped as unchecked so
            // callers need no try.
            throw new IllegalStateException(e);
        }
    }

    /** "Y", "YES", "TRUE" and "1" are true, whatever the case. */
    public static boolean isTrue(String text) {
        // Null is false; the text is trimmed first, so " yes " and " 1 " are true, while "on" and
        // "0" are false.
        if (text == null) return false;
        String t = text.trim();
        return t.equalsIgnoreCase("Y") || t.equalsIgnoreCase("YES") || t.equalsIgnoreCase("TRUE") || t.equals("1");
    }

    /**
     * Never null: a null default reads as "".
     */
    public String getDefaultValue() { return defaultValue == null ? "" : defaultValue; }
    public boolean isNullable() { return nullable; }
    public boolean isIdentity() { return identity; }
    /**
     * Gives Y or N, text that isTrue reads back to the same flag.
     */
    public String getIdentity() { return identity ? "Y" : "N"; }
    public boolean isCalculated() { return calculated; }
    public boolean isVirtual() { return virtual; }

    public String quotedName(DatabaseDialect dialect, boolean escape, String startQuote, String endQuote) {
        // The name is quoted by ScriptUtils.quote with the given escape flag and quote strings.
        return ScriptUtils.quote(_name, escape, startQuote, endQuote);
    }

    public String getQuotedName(DatabaseDialect dialect, boolean escape, String startQuote, String endQuote) {
        return quotedName(dialect, escape, startQuote, endQuote);
    }

    /** The size in parentheses, or "" for a type without size. */
    public String getSizeText(DatabaseDialect dialect) {
        // Trims before wrapping: " 10,2 " gives "(10,2)"; null or whitespace gives "".
        return sizeText == null || sizeText.trim().isEmpty() ? "" : "(" + sizeText.trim() + ")";
    }

    /** The type name as the DDL writes it, without its size. */
    public String getTypeText(DatabaseDialect dialect) {
        return dataType;
    }

    /** Whether the type name holds the word, e.g. BINARY in "varbinary". */
    public boolean supports(DatabaseDialect dialect, String word) {
        // A case-insensitive substring test: varbinary holds BINARY, int does not hold INTEGER,
        // and a null type name gives false.
        return dataType != null && dataType.toUpperCase().contains(word.toUpperCase());
    }

    /** The MySQL character set and collation clauses of the column. */
    public String getColumnOptions(DatabaseDialect dialect) {
        StringBuilder options = new StringBuilder();
        // Only MySQL gets clauses; other dialects get "" whatever _charset and columnCollation
        // hold.
        if (dialect.isMySQL()) {
            // Each clause starts with a space so the result can follow the type directly, e.g. "
            // CHARACTER SET utf8mb4 COLLATE utf8mb4_bin".
            if (_charset != null && !_charset.isEmpty()) options.append(" CHARACTER SET ").append(_charset);
            if (columnCollation != null && !columnCollation.isEmpty()) options.append(" COLLATE ").append(columnCollation);
        }
        return options.toString();
    }

    /** The Oracle label security clause. */
    public String getSecurityClause(DatabaseDialect dialect) {
        // A null or empty policy gives ""; otherwise the leading space lets the clause be appended
        // directly.
        return securityPolicy == null || securityPolicy.isEmpty() ? "" : " SECURITY POLICY " + securityPolicy;
    }

    public String sampleValue(DatabaseDialect dialect) {
        return sampleValue(dialect, dataType);
    }

    private static boolean isNumeric(String type) {
        // Lower-cases first so a name matches whatever its case; a null type becomes "" and so
        // counts as non-numeric.
        String t = type == null ? "" : type.toLowerCase();
        // Checked before the numeric words because these names contain them: point and interval
        // contain int, and enum contains num.
        if (t.contains("enum") || t.contains("point") || t.contains("interval")) return false;
        // Substring matches cover names such as bigint, numeric, decimal and smallmoney; bit must
        // match whole, so varbit is not numeric.
        return t.contains("int") || t.contains("num") || t.contains("dec") || t.contains("float") || t.contains("double")
                || t.contains("real") || t.contains("money") || t.equals("bit") || t.contains("serial");
    }

    /** A value of the type to stand in a DML template: 0 for numbers, '' for all else. */
    public static String sampleValue(DatabaseDialect dialect, String type) {
        // decimal gives 0, and varchar gives '' with its single quotes, ready to place in SQL.
        return isNumeric(type) ? "0" : "''";
    }

    /** The JSON form of a sample value: 0 for numbers, "" for all else. */
    public static String sampleJsonValue(DatabaseDialect dialect, String type) {
        // Uses the same test as sampleValue, but a string becomes "" as JSON writes it.
        return isNumeric(type) ? "0" : "\"\"";
    }

    /* Members the metadata loaders read and write */

    public String _label;
    public String _tableName;
    public boolean array;
    public int arrayDimensions;
    public int attributeNumber;
    public String autoIncrement;
    public boolean bitmapIndexed;
    public String cacheSize;
    public String caseSpecification;
    public String ccsid;
    public int charType;
    public String characterSubtype;
    public String collation;
    public Timestamp columnAlterTime;
    public String columnConstraint;
    public Timestamp columnCreateTime;
    public String columnFormat;
    public String columnLength;
    public String columnTitle;
    public ArrayList<ExtendedPropertyComment> comments = new ArrayList<>();
    public String complexTypeDefinition;
    public String compressValueList;
    public String compressValueText;
    public String compressionMode;
    public boolean computed;
    public String createParams;
    public String cycle;
    public String decimalPrecision;
    public String decimalScale;
    public String defaultCollation;
    public String defaultObjectName;
    public String defaultObjectOwner;
    public String distributionType;
    public String elementType;
    public String elementTypeDefinition;
    public String encodingName;
    public String encryptionKeyName;
    public String encryptionType;
    public String extra;
    public int formatCode;
    public boolean generated;
    public int generatedAlwaysType;
    public String identityGeneration;
    public boolean inMemory;
    public String inMemoryCompression;
    public String inMemoryDuplicate;
    public int inRowLob;
    public String incrementBy;
    public String indexTypes;
    public boolean indexedFlag;
    public boolean inherited;
    public String inlineLength;
    public String intervalEnd;
    public String intervalStart;
    public String keyType;
    public String lengthSemantics;
    public String literalPrefix;
    public String literalSuffix;
    public int lobCompressionLevel;
    public String lobStorage;
    public String lobText;
    public boolean local;
    public String localName;
    public String maxValue;
    public String minValue;
    public String nativeType;
    public boolean nested;
    public boolean notForReplication;
    public boolean nullableFlag;
    public String onUpdate;
    public String order;
    public String parentName;
    public boolean persistedMergedIndex;
    public boolean pkFlag;
    public String privileges;
    public boolean record;
    public String restartWith;
    public boolean rowGuid;
    public String ruleName;
    public String ruleOwner;
    public String securityLabel;
    public String sequenceDataType;
    public int sortPosition;
    public SqlDataType sqlType;
    public String startWith;
    public String storageFormat;
    public String systemColumnName;
    public boolean systemType;
    public String tdeAlgorithm;
    public String tdeIntegrity;
    public String tdeSalt;
    public boolean topLevel;
    public String typeAlias;
    public String typeAttributes;
    public String typeDecimals;
    public String typeDetail;
    public String typeDigits;
    public String typeSize;
    public String typeValues;
    public String udtName;
    public int uniqueCount;
    public boolean uniqueFlag;
    public boolean userType;
    public boolean virtualColumn;

    public ColumnInfo(SqlDataType sqlType, String name, String dataType, String nullable) {
        this.sqlType = sqlType;
        this._name = name;
        this.dataType = dataType;
        this.nullableText = nullable;
        // Null or blank nullable text counts as nullable; otherwise isTrue decides, so "NO" or "N"
        // make the column not null and "YES" keeps it nullable.
        this.nullable = nullable == null || nullable.trim().isEmpty() || isTrue(nullable);
        // Without a known type the create parameters, literal prefix and literal suffix stay null.
        if (sqlType != null) {
            this.createParams = sqlType.createParams;
            this.literalPrefix = sqlType.literalPrefix;
            this.literalSuffix = sqlType.literalSuffix;
        }
    }

    /**
     * A column as the metadata loaders read it: type with size, digits and decimals, nullable text
     * (YES/NO, Y/N, true/false), default, label, identity generation (ALWAYS, DEFAULT), the
     * auto-increment flag text, identity seed, increment and cache, and the generation expression.
     */
    public ColumnInfo(SqlDataType sqlType, String name, String dataType, String typeSize, String typeDigits,
            String typeDecimals, String nullable, String defaultValue, String label, String identityGeneration,
            String autoIncrement, String identitySeed, String identityIncrement, String cacheSize,
            String generationExpression) {
        // Runs the nullability and literal setup first; every step after this overrides or adds to
        // it.
        this(sqlType, name, dataType, nullable);
        this.typeSize = typeSize;
        this.typeDigits = typeDigits;
        this.typeDecimals = typeDecimals;
        // Only types declared with a size or precision get one: integer's storage length is no size.
        if (sqlType == null || sqlType.createParams == null) {
            this.sizeText = null;
        } else if (typeSize != null && !typeSize.trim().isEmpty() && !sqlType.createParams.contains("scale")) {
            this.sizeText = typeSize.trim();
        } else if (typeDigits != null && !typeDigits.trim().isEmpty()) {
            this.sizeText = typeDecimals == null || typeDecimals.trim().isEmpty() ? typeDigits.trim() : typeDigits.trim() + "," + typeDecimals.trim();
        }
        // Kept as given, possibly null; getDefaultValue maps null to "".
        this.defaultValue = defaultValue;
        this._label = label;
        this.identityGeneration = identityGeneration;
        this.autoIncrement = autoIncrement;
        // Identity follows the auto-increment flag text through isTrue, so "YES" or "1" mark it;
        // identityGeneration plays no part.
        this.identity = autoIncrement != null && isTrue(autoIncrement);
        this.identitySeed = identitySeed;
        this.identityIncrement = identityIncrement;
        this.cacheSize = cacheSize;
        this.generationExpression = generationExpression;
    }

    public ColumnInfo(SqlDataType sqlType, String name, String dataType, String typeSize, String typeDigits,
            String typeDecimals, String nullable, String defaultValue, String label, String identityGeneration,
            String autoIncrement, String identitySeed, String identityIncrement, String cacheSize,
            String generationExpression, String extra, String comment) {
        // Builds everything through the fifteen-argument constructor, then adds the two remaining
        // texts.
        this(sqlType, name, dataType, typeSize, typeDigits, typeDecimals, nullable, defaultValue, label,
            identityGeneration, autoIncrement, identitySeed, identityIncrement, cacheSize, generationExpression);
        this.extra = extra;
        this.comment = comment;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    /** The dialect's data type of that name, looked up in userTypes first when given; null if unknown. */
    public static SqlDataType lookupType(DatabaseDialect dialect, String typeName, java.util.Map<String, SqlDataType> userTypes) {
        // A null name returns null before any lookup.
        if (typeName == null)
            return null;
        // A user type of the same name wins over the built-in one; a null map skips this step.
        if (userTypes != null && userTypes.containsKey(typeName))
            return userTypes.get(typeName);
        // Falls back to SqlDataType.lookup, which takes only the name, not the dialect.
        return SqlDataType.lookup(typeName);
    }

    /** The type name the kind writes, with its size: varchar(20). */
    public String getTypeName(DatabaseDialect dialect) {
        // Unlike getSizeText this does not trim sizeText; "varchar" with "20" gives "varchar(20)",
        // and a blank size gives the bare name.
        return sizeText == null || sizeText.trim().isEmpty() ? dataType : dataType + "(" + sizeText + ")";
    }
}
