package fuck;

/** A panel that applies a selection and updates its buttons. */
public interface PanelOwner {
    void applySelection();

    void updateButtons();
}
