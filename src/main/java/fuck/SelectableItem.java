package fuck;

import javax.swing.JComponent;

/** A dock item that the dashboard or a list can select. */
public class SelectableItem extends DockItem {
    private boolean selected;

    public SelectableItem(String key, JComponent content) {
        super(key, content);
    }

    public final boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
