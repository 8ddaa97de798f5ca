package fuck;

/**
 * An open procedure editor; compiling stores its text in the database.
 */
public interface ProcedureObject extends QueryObject {

    void compile();
}
