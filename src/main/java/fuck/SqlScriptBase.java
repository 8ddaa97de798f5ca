package fuck;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A fixed script of a named package: the subclass gives its id and writes its DDL. The two pairs of
 * hook names (initialize/prepare, writeDdl/writeScript) are the ones the subclasses override.
 */
abstract class SqlScriptBase {

    private final String name;

    SqlScriptBase(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract String getId();

    void initialize() {
        prepare();
    }

    void prepare() {
    }

    void writeDdl(PrintWriter writer) {
        writeScript(writer);
    }

    void writeScript(PrintWriter writer) {
    }

    /** Prepares and writes the whole script. */
    public String getScript() {
        initialize();
        StringWriter text = new StringWriter();
        PrintWriter writer = new PrintWriter(text);
        writeDdl(writer);
        writer.flush();
        return text.toString();
    }
}
