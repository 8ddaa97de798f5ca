package fuck;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * A view shown in a tab of the main window; the window that shows it is its source.
 */
public abstract class AbstractMainView extends JPanel implements QueryObject {
    protected ActionContext _source;

    protected AbstractMainView() {
        super(new BorderLayout());
    }

    /**
     * The toolbars go above the view, one under the other.
     */
    protected void setToolbars(ToolbarPanel[] toolbars) {
        JPanel north = new JPanel(new BorderLayout());
        JPanel current = north;
        for (ToolbarPanel toolbar : toolbars) {
            JPanel next = new JPanel(new BorderLayout());
            current.add(toolbar, BorderLayout.NORTH);
            current.add(next, BorderLayout.CENTER);
            current = next;
        }
        add(north, BorderLayout.NORTH);
    }

    public abstract int close(boolean preprocess, boolean aggressive, boolean remove);

    public abstract Icon getIcon();

    public abstract String getTabTitle();

    public abstract String getTitle();

    public abstract boolean isModified();

    public abstract void refresh();
}
