package fuck;

import javax.swing.JFrame;

/**
 * The settings panel: the frame its dialogs open over, and the display, filter and visibility
 * settings that its dialog applies.
 */
public abstract class SettingsPanel {
    protected JFrame frame;
    protected int displayMode;
    protected int displayStyle;
    protected String filterSetting;
    protected boolean showTables;
    protected boolean showViews;
    protected boolean showProcedures;
    protected boolean showFunctions;

    public abstract void applyDisplaySettings(int mode, int style);

    public abstract void applyFilter(String filter);

    public abstract void applyVisibility(boolean tables, boolean views, boolean procedures, boolean functions);
}
