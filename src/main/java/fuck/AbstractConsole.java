package fuck;

import java.io.OutputStream;
import java.io.Writer;

/**
 * The console a shell reads from and writes to.
 */
public abstract class AbstractConsole {
    protected AbstractConsole(Writer writer) {
    }

    public abstract void write(byte[] bytes);

    public abstract void write(String text);

    public abstract String readLine();

    public abstract void close();

    public abstract boolean isEchoing();

    /** Whether a user sits at it to answer questions. */
    public abstract boolean isConsole();

    public abstract OutputStream getOutputStream();
}
