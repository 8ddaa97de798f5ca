/*
 * Builds the studio window's field pane: a non-floating toolbar holding the search action above a
 * list of the data source's fields, sorted case-insensitively by display name, with a field
 * context menu on popup clicks when the window is a StudioWindow.
 */
package fuck;

import com.jidesoft.list.SortableListModel;
import com.torsalor.bistudio.ChartEditor;
import com.torsalor.bistudio.FieldContextMenu;
import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JToolBar;
import javax.swing.ListModel;

/**
 * The studio window's data pane: the fields of its data source, by name, to drag onto the
 * worksheet's shelves, with a button that searches them and a popup menu (Add to Columns).
 */
public class DataFieldListPane extends DraggableListDataPane {
    private static final int WIDTH = 160;

    public DataFieldListPane(ChartEditor window) {
        super(window);
        JToolBar bar = new JToolBar();
        bar.setFloatable(false);
        bar.add(createSearchAction());
        add(bar, BorderLayout.NORTH);
        getContent();
        setPreferredSize(new Dimension(WIDTH, 0));
        // Only a StudioWindow gets the context menu, since FieldContextMenu is built from one;
        // other ChartEditor windows get the list without it.
        if (window instanceof StudioWindow) {
            getList().addMouseListener(new MouseAdapter() {
                @Override
                public void mouseReleased(MouseEvent e) {
                    // Tested on release, and the menu opens only when at least one field is
                    // selected.
                    if (DialogUtils.isPopupTrigger(e) && !getList().isSelectionEmpty()) {
                        new FieldContextMenu((StudioWindow) window).show(getList(), e.getX(), e.getY());
                    }
                }
            });
        }
    }

    @Override
    public ListModel createListModel(FieldFactory source) {
        DefaultListModel<DataField> fields = new DefaultListModel<DataField>();
        // A null source gives an empty model that is still wrapped and sorted, rather than
        // failing.
        if (source != null) {
            for (DataField next : source.getFields()) {
                fields.addElement(next);
            }
        }
        SortableListModel sorted = new SortableListModel(fields);
        // Display names compare ignoring case, so "amount" sorts before "Price" because 'a' comes
        // before 'p'.
        sorted.setComparator((a, b) -> ((DataField) a).getDisplayName().compareToIgnoreCase(((DataField) b).getDisplayName()));
        sorted.sort();
        return sorted;
    }

    @Override
    public Icon getPaneIcon() {
        return IconLoader.getIcon("/app_bistudio/field.png");
    }
}
