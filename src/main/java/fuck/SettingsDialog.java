package fuck;

/** The dialog over a {@link SettingsPanel}. */
public abstract class SettingsDialog {
    protected SettingsPanel settingsPanel;

    public abstract void close();
}
