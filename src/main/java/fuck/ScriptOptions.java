package fuck;

/**
 * How generated statements end: the terminator and the line separator written after each one.
 */
public class ScriptOptions {
    public String statementTerminator = ";";
    public String lineSeparator = System.lineSeparator();
}
