package fuck;

/**
 * A panel that lays its components out in buildLayout and can refill them from its source.
 */
public interface LayoutAware {
    void buildLayout();

    default void syncFromSource() {
    }

    /** Told when the panel is hidden; nothing to do by default. */
    default void onHidden() {
    }
}
