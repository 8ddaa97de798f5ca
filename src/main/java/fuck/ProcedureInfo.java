package fuck;

/**
 * A stored routine of a schema: a procedure, or a function as its subclass.
 */
public class ProcedureInfo {
    public String _name;
    public String _schema;
}
