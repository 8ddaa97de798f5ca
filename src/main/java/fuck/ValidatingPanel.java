package fuck;

/** A panel that shows an input error until it is cleared. */
public interface ValidatingPanel {
    void clearError();
}
