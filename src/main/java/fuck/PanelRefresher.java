package fuck;

/** A panel whose controls and preview follow its settings. */
public interface PanelRefresher {
    void refreshControls();

    void refreshPreview();
}
