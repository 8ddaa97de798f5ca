/*
 * Prompts for a text, then clears the data pane's list selection and selects every entry whose
 * shown name contains that text, in either case, scrolling to each match.
 */
package fuck;

import com.torsalor.bistudio.model.DataField;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.ListModel;

/** Asks for a text and selects the data pane's fields whose shown name contains it, ignoring case. */
final class SearchAction extends AbstractAction {
    private final DraggableListDataPane pane;

    SearchAction(DraggableListDataPane pane, String name, Icon icon) {
        super(name, icon);
        this.pane = pane;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String text = JOptionPane.showInputDialog(pane, Messages.get("BIDraggableListDataPanePanel.action.search", "Search"));
        DataList list = pane.getList();
        // Cancel gives null and leaves the selection as it was; an empty text matches every entry,
        // since every string contains it.
        if (text == null || list == null) {
            return;
        }
        list.clearSelection();
        ListModel model = list.getModel();
        for (int i = 0; i < model.getSize(); i++) {
            Object next = model.getElementAt(i);
            // Fields are matched by their display name, anything else by String.valueOf, which
            // gives "null" for a null element.
            String name = next instanceof DataField ? ((DataField) next).getDisplayName() : String.valueOf(next);
            if (name.toLowerCase().contains(text.toLowerCase())) {
                list.addSelectionInterval(i, i);
                // Scrolling to each match in turn leaves the last match in view.
                list.ensureIndexIsVisible(i);
            }
        }
    }
}
