package fuck;

/** A window that a close action closes. */
public interface CloseableWindow {
    void close();
}
