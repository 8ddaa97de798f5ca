package fuck;

import com.torsalor.bistudio.ChartEditor;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A pane of the studio window's data area. It makes its content the first time it is asked for
 * it, and follows the window's data source and the changes of its sheets.
 */
public abstract class BaseDataPane extends JPanel implements SheetEventListener {
    private final ChartEditor window;
    private JComponent content;
    private boolean paneEnabled = true;

    protected BaseDataPane(ChartEditor window) {
        super(new BorderLayout());
        this.window = window;
    }

    public final ChartEditor getWindow() {
        return window;
    }

    /** The pane's content, made by createComponent and shown in the pane on the first call. */
    public final JComponent getContent() {
        if (content == null) {
            content = createComponent(window);
            add(content, BorderLayout.CENTER);
        }
        return content;
    }

    public abstract JComponent createComponent(ChartEditor window);

    /** The window works on another data source. */
    public abstract void onDataSourceChanged(DataSourceEvent event);

    protected abstract void onChange(SheetChangeEvent event);

    /**
     * The pane's own enabled state (false while the window has no data source), whatever its
     * content shows; kept apart from setEnabled, which a pane may hand on to its content.
     */
    protected final void setPaneEnabled(boolean enabled) {
        paneEnabled = enabled;
    }

    public final boolean isPaneEnabled() {
        return paneEnabled;
    }

    @Override
    public final void onChangeEvent(SheetChangeEvent e) {
        onChange(e);
    }

    /** The data source's fields do not depend on the sheet shown. */
    @Override
    public final void onSelectionChanged(String sheetName) {
    }

    @Override
    public final void onTitleChanged(String newTitle) {
    }
}
