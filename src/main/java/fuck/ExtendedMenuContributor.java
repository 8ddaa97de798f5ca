package fuck;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * A popup menu provider of the pivot grid that is also told the cell the menu is for.
 */
public interface ExtendedMenuContributor extends PopupMenuProvider {
    /** Adds to the menu of a header table's cell. */
    void customizePopupMenuAt(JPopupMenu popup, JTable table, int row, int column);

    /** Adds to the menu of a data table's cell. */
    void customizeCellPopupMenu(JPopupMenu popup, JTable table, int row, int column);
}
