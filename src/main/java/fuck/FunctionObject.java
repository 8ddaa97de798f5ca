package fuck;

/**
 * An open function editor; compiling stores its text in the database.
 */
public interface FunctionObject extends QueryObject {

    void compile();
}
