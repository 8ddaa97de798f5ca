/*
 * Holds one user-defined type as a set of public fields, filled by whichever constructor matches
 * the reader's server family. Fields a family does not use keep their Java defaults (null, false,
 * 0). Each family constructor starts from the private database-schema-name constructor and then
 * copies its own values; most of them also set _datatype from one of those values. Attributes and
 * check constraints are added afterwards through the add methods, which append to the final lists.
 */
package fuck;

/** A user-defined data type (alias, domain, distinct, structured, array or base type) as the type readers give it, and one row of its grid. */
public class DataTypeInfo implements NamedInfo {
    public String _database;
    public String _name;
    /**
     * Declared as Object, but each constructor that sets it stores a String: the base type, the
     * source type name or the Teradata type code.
     */
    public Object _datatype;
    public String _schema;
    public String _type;
    /**
     * An Object: the six-argument and Informix constructors store a String here, and the
     * PostgreSQL constructor stores an autoboxed Boolean, so a reader must test its type before
     * using it.
     */
    public Object passByValue;
    public int _mode;
    public java.sql.Timestamp createTime;
    public java.sql.Timestamp alterTime;
    public String kind;
    public String baseType;
    public String baseSchema;
    public String baseName;
    /**
     * Length, precision and scale are kept as text; the Teradata constructor converts its int
     * length with String.valueOf, so 20 becomes "20".
     */
    public String length;
    public String precisionText;
    public String scale;
    public boolean nullable;
    public boolean nulls;
    public boolean unsigned;
    public boolean unique;
    public String defaultValue;
    public String checkText;
    public boolean hasConstraints;
    public String defaultName;
    public String defaultOwner;
    public String ruleName;
    public String ruleOwner;
    public String ownerName;
    public String authName;
    public String objectAuthName;
    public String assemblyName;
    public String assemblyClass;
    public String collationSchema;
    public String collationName;
    public String comment;
    public boolean userDefined;
    public String targetSchema;
    public String targetName;
    public String superSchema;
    public String superName;
    public boolean instantiable;
    public boolean isFinal;
    public String lobLength;
    public String typeRules;
    public String withFuncAccess;
    public String arrayLength;
    public String arrayIndexType;
    public String elementBaseType;
    public String elementConstraint;
    public String elementDefault;
    public String elementComment;
    public int codePage;
    public String typeId;
    public String maxLength;
    public String cannotHash;
    public String alignment;
    public int size;
    public int outputSize;
    public String inputFunction;
    public String outputFunction;
    public String element;
    public String delimiter;
    public String storage;
    public String creatorName;
    public String udtName;
    public int charType;
    public TableInfo table;
    /** Attributes of a structured type, and its methods (FunctionInfo). */
    public final java.util.ArrayList<AttributeInfo> attributeList = new java.util.ArrayList<>();
    /**
     * This class only creates the list empty; it has no add method of its own, unlike
     * attributeList and constraints.
     */
    public final java.util.ArrayList<FunctionInfo> methods = new java.util.ArrayList<>();
    /** Check constraints of a domain. */
    public final java.util.ArrayList<ColumnRef> constraints = new java.util.ArrayList<>();

    /**
     * Leaves every field at its Java default and the three lists empty; since all fields are
     * public, they can then be set one by one.
     */
    public DataTypeInfo() {
    }

    /**
     * Stores the six values as given; passByValue keeps the String form, and kind, baseType and
     * the other family fields stay unset.
     */
    public DataTypeInfo(String database, String schema, String name, String datatype, String type, String passByValue) {
        this._database = database;
        this._schema = schema;
        this._name = name;
        this._datatype = datatype;
        this._type = type;
        this.passByValue = passByValue;
    }

    /**
     * Common start of the family constructors: it sets only database, schema and name, and each
     * caller then sets what its family has.
     */
    private DataTypeInfo(String database, String schema, String name) {
        this._database = database;
        this._schema = schema;
        this._name = name;
    }

    /** An alias type: base type, length, scale and whether it takes nulls. */
    public DataTypeInfo(String database, String schema, String name, String baseType, String length, String scale, boolean nullable) {
        // _datatype mirrors baseType, so code that reads _datatype sees the alias's base type.
        this(database, schema, name);
        this.baseType = baseType;
        this._datatype = baseType;
        this.length = length;
        this.scale = scale;
        this.nullable = nullable;
    }

    public DataTypeInfo(String database, String schema, String name, String baseType, String length, String scale, boolean nullable,
            boolean unsigned) {
        // The alias form plus the unsigned flag; chaining through it keeps _datatype equal to
        // baseType.
        this(database, schema, name, baseType, length, scale, nullable);
        this.unsigned = unsigned;
    }

    /** A domain: base type, length, scale, nulls, default and check. */
    public DataTypeInfo(String database, String schema, String name, String baseType, String length, String scale, boolean nullable,
            String defaultValue, String checkText) {
        // Chains through the alias constructor for the base type, length, scale and nulls, then
        // adds the default and the check text.
        this(database, schema, name, baseType, length, scale, nullable);
        this.defaultValue = defaultValue;
        this.checkText = checkText;
    }

    public DataTypeInfo(String database, String schema, String name, String baseType, String length, String scale, boolean nullable,
            boolean unique, String defaultValue, String checkText) {
        // Chains through the domain constructor, and through it the alias one, then sets unique
        // last. For example nullable true, unique false, default "0" and check "VALUE > 0" fill
        // all four of those fields.
        this(database, schema, name, baseType, length, scale, nullable, defaultValue, checkText);
        this.unique = unique;
    }

    /** A distinct or structured type: its source type, kind, length, scale and flags. */
    public DataTypeInfo(String database, String schema, String name, String baseSchema, String baseName, String kind, String length,
            String scale, boolean instantiable, String lobLength, boolean isFinal) {
        this(database, schema, name);
        this.baseSchema = baseSchema;
        this.baseName = baseName;
        // _datatype takes baseName alone, without baseSchema.
        this._datatype = baseName;
        this.kind = kind;
        this.length = length;
        this.scale = scale;
        this.instantiable = instantiable;
        this.lobLength = lobLength;
        this.isFinal = isFinal;
    }

    /** An Informix extended type: source type, maximum and fixed length, by-value, hash and alignment flags, and mode. */
    public DataTypeInfo(String database, String schema, String name, String baseSchema, String baseName, String maxLength, String length,
            String byValue, String cannotHash, String alignment, int mode) {
        this(database, schema, name);
        this.baseSchema = baseSchema;
        this.baseName = baseName;
        this._datatype = baseName;
        this.maxLength = maxLength;
        this.length = length;
        // The by-value text goes into passByValue and the mode into _mode; _type stays null for
        // this family.
        this.passByValue = byValue;
        this.cannotHash = cannotHash;
        this.alignment = alignment;
        this._mode = mode;
    }

    /** A PostgreSQL type: input and output functions, sizes, default, element, delimiter, by-value flag, kind, alignment and storage. */
    public DataTypeInfo(String database, String schema, String name, String inputFunction, String outputFunction, int size, int outputSize,
            String defaultValue, String element, String delimiter, boolean passedByValue, String kind, String alignment, String storage) {
        this(database, schema, name);
        this.inputFunction = inputFunction;
        this.outputFunction = outputFunction;
        this.size = size;
        this.outputSize = outputSize;
        this.defaultValue = defaultValue;
        this.element = element;
        this.delimiter = delimiter;
        // The boolean is autoboxed into passByValue, unlike the text that the Informix and
        // six-argument forms store there.
        this.passByValue = passedByValue;
        this.kind = kind;
        // kind is copied to _type as well, so only in this family does _type hold the type's kind
        // code.
        this._type = kind;
        this.alignment = alignment;
        this.storage = storage;
    }

    /** A Teradata UDT: length, digits, creator, column type code, UDT name and character type. */
    public DataTypeInfo(String database, String schema, String name, int length, String totalDigits, String fractionDigits, String creatorName,
            String typeCode, String udtName, int charType) {
        this(database, schema, name);
        // The int length is turned into text so it can share the length field with the other
        // families.
        this.length = String.valueOf(length);
        this.precisionText = totalDigits;
        this.scale = fractionDigits;
        this.creatorName = creatorName;
        // In this family _datatype holds the column type code, not a type name.
        this._datatype = typeCode;
        this.udtName = udtName;
        this.charType = charType;
    }

    public void addAttribute(AttributeInfo attribute) {
        // Appends; duplicates are kept and order is preserved.
        attributeList.add(attribute);
    }

    public void addConstraint(ColumnRef constraint) {
        // Appends as given; duplicates are kept.
        constraints.add(constraint);
    }

    /**
     * Returns _name, which is null when the no-argument constructor was used and the field was
     * never set; getSchemaName behaves the same for _schema.
     */
    public String getName() {
        return _name;
    }

    public String getSchemaName() {
        return _schema;
    }
}
