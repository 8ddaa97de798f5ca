package fuck;

import com.torsalor.datastudio.tools.diff.Applicable;

import java.awt.LayoutManager;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * A page of a node: its name, title, subtitle and icon, whether it holds unsaved changes, and how
 * it reads them again and applies them.
 */
public abstract class BasePanel extends JPanel implements Applicable {

    protected BasePanel(LayoutManager layout) {
        super(layout);
    }

    /** A page that keeps no edits of its own, such as a dashboard. */
    protected BasePanel() {
    }

    public boolean isModified() {
        return false;
    }

    public String getNodeName() {
        return getTitle();
    }

    public String getSubtitle() {
        return null;
    }

    public abstract String getTitle();

    public abstract void setTitle(String title);

    public abstract Icon getIcon();

    public void refresh() {
    }

    @Override
    public int apply(boolean update, boolean forceupdate, boolean editsync) {
        return 0;
    }
}
