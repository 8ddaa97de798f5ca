/*
 * Keeps a procedure's specific name and signature beside its schema and name, with the type always
 * PROCEDURE.
 */
package fuck;

/** A DB2 procedure in a Dependencies list. */
public class ProcedureItem extends DatabaseObject {
    public final String specificName;
    public final String signature;

    public ProcedureItem(String schema, String name, String specificName, String signature, boolean qualified) {
        super(schema, name, "PROCEDURE");
        this.specificName = specificName;
        this.signature = signature;
    }
}
