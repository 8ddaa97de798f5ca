package fuck;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/** The leaf a dashboard item is docked in: its display name above its content. */
public class ItemFrame extends DockLeaf {
    private final JLabel titleLabel;

    public ItemFrame(DashboardItem item) {
        super(item);
        titleLabel = new JLabel(item.getDisplayName());
        titleLabel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        add(titleLabel, BorderLayout.NORTH);
        if (item instanceof WorksheetItem) {
            ItemMouseListener menu = new ItemMouseListener(((WorksheetItem) item).getPanel());
            titleLabel.addMouseListener(menu);
            addMouseListener(menu);
        }
    }

    /** The title, by which the frame is dragged and selected. */
    public final JLabel getTitleComponent() {
        return titleLabel;
    }

    public final DashboardItem getDashboardItem() {
        return (DashboardItem) getItem();
    }

    /** Shows the item's current name and greys the frame out while the item is disabled. */
    public final void applyState() {
        titleLabel.setText(getDashboardItem().getDisplayName());
        titleLabel.setVisible(getDashboardItem().isTitleVisible());
        setEnabledDeep(this, !getDashboardItem().isDisabled());
        revalidate();
        repaint();
    }

    private static void setEnabledDeep(Component c, boolean enabled) {
        c.setEnabled(enabled);
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                setEnabledDeep(child, enabled);
            }
        }
    }
}
