package fuck;

import javax.swing.JPanel;

/**
 * The owner of a workbook export's option handlers: a named option is set from a check box, and
 * the sheet scope from a radio button.
 */
public abstract class OptionsPanel extends JPanel {
    /** The export's options, where the chosen sheet scope is kept. */
    public interface Options {
        void setScope(SheetScope scope);
    }

    final Options options;

    protected OptionsPanel(Options options) {
        this.options = options;
    }

    public abstract void setOption(String name, boolean value);

    public abstract void useAllSheets();

    public abstract void useActiveSheet();

    public abstract void useSelectedSheets();
}
