package fuck;

/** A display of a status message; changes between beginUpdate and endUpdate show together. */
public interface StatusDisplay {
    void beginUpdate();

    void setMessage(String message);

    void setMessageVisible(boolean visible);

    void endUpdate();
}
