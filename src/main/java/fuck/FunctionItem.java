/*
 * Records a function's schema and name under the type FUNCTION through DatabaseObject, and keeps
 * its specific name and signature as final fields.
 */
package fuck;

/** A DB2 function in a Dependencies list. */
public class FunctionItem extends DatabaseObject {
    public final String specificName;
    public final String signature;

    public FunctionItem(String schema, String name, String specificName, String signature, boolean qualified, String separator) {
        super(schema, name, "FUNCTION");
        this.specificName = specificName;
        this.signature = signature;
    }
}
