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

    public abstract boolean isModified();

    public abstract String getNodeName();

    public abstract String getSubtitle();

    public abstract String getTitle();

    public abstract void setTitle(String title);

    public abstract Icon getIcon();

    public abstract void refresh();
}
