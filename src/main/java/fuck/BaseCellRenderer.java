package fuck;

import javax.swing.table.DefaultTableCellRenderer;

/** A grid cell renderer that shows text with an icon. */
public class BaseCellRenderer extends DefaultTableCellRenderer {
}
