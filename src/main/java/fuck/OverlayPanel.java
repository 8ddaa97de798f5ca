/*
 * Builds its list once, from the manager's visible keys in the order given, so later changes to
 * the manager are not reflected; indexOf finds an item's row in that list, or -1.
 */
package fuck;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;

/** The list of a dashboard's items, shown along one edge of it. */
public class OverlayPanel extends JPanel {
    final JList<DockItem> list;
    private final DefaultListModel<DockItem> model = new DefaultListModel<DockItem>();

    public OverlayPanel(DashViewManager manager, DashPanel owner) {
        super(new BorderLayout());
        for (String key : manager.getVisibleKeys()) {
            model.addElement(manager.getDash(key));
        }
        list = new JList<DockItem>(model);
        add(list, BorderLayout.CENTER);
    }

    public final int indexOf(DockItem item) {
        return model.indexOf(item);
    }
}
