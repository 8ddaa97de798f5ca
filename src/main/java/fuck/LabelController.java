/*
 * Base for controllers of the labels over an item table: it keeps the table and selection model
 * given at construction, and subclasses supply focus handling, label visibility, the label list
 * and the parent frame.
 */
package fuck;

import java.awt.event.MouseEvent;
import java.util.List;
import javax.swing.JFrame;

/** Controls the labels over an item table with its selection model. */
public abstract class LabelController {
    protected final ItemTable itemTable;
    protected final SelectionModelBase selectionModel;

    protected LabelController(ItemTable itemTable, SelectionModelBase selectionModel) {
        this.itemTable = itemTable;
        this.selectionModel = selectionModel;
    }

    protected abstract void requestFocusInWindow();

    protected abstract boolean isFocusRequestEvent(MouseEvent e);

    protected abstract boolean isLabelVisible(LabelItem label);

    public abstract List<LabelItem> getLabels();

    protected abstract JFrame getParentFrame();
}
