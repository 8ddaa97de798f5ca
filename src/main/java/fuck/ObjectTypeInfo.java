/*
 * Describes one user-defined object type as public fields that callers assign directly, plus an
 * ordered list of its attributes. Each function or type it refers to is stored as a pair of
 * fields, a schema and a name, for example inputSchema with inputName, rather than as one
 * qualified name.
 */
package fuck;

import java.util.ArrayList;

/** A user-defined object type, with its attributes and, where the server keeps them, its source texts. */
public class ObjectTypeInfo extends SchemaObjectInfo {
    public String _canonicalName;
    public String _category;
    public boolean _preferred;
    public String owner;
    public String kind;
    public String status;
    public String comment;
    public java.sql.Timestamp created;
    public java.sql.Timestamp lastDdlTime;
    public String typeOid;
    public boolean detailed;
    public String typeSource;
    public String bodySource;
    public String canonicalSchema;
    public String alignment;
    public String storage;
    public String delimiter;
    public String defaultValue;
    public boolean collatable;
    public String collationSchema;
    public String collationName;
    public boolean passedByValue;
    public int internalLength;
    public int externalLength;
    public boolean externalType;
    public String elementSchema;
    public String elementName;
    public String inputSchema;
    public String inputName;
    public String outputSchema;
    public String outputName;
    public String receiveSchema;
    public String receiveName;
    public String sendSchema;
    public String sendName;
    public String analyzeSchema;
    public String analyzeName;
    public String typmodInSchema;
    public String typmodInName;
    public String typmodOutSchema;
    public String typmodOutName;
    public String subtypeSchema;
    public String subtypeName;
    public String subtypeOpclassSchema;
    public String subtypeOpclassName;
    public String subtypeDiffSchema;
    public String subtypeDiffName;
    public boolean subtypeExternal;
    /** Attributes (composite fields) in order. */
    public final ArrayList<ColumnInfo> columns = new ArrayList<>();

    /**
     * Only the identity is set here; every other field keeps its Java default (null, false or 0)
     * until assigned, and the attribute list starts empty.
     */
    public ObjectTypeInfo(String database, String schema, String name) {
        super(database, schema, name);
    }

    /**
     * Appends in call order, so attributes must be added in their declared order; a repeated
     * attribute is not checked for and is added again.
     */
    public void addColumn(ColumnInfo column) {
        columns.add(column);
    }
}
