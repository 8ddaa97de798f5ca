package fuck;

import javax.swing.DefaultListCellRenderer;

/** Shows the subtotal summary numbers under their names. */
final class SubtotalSummaryRenderer extends SummaryTypeRenderer {
    SubtotalSummaryRenderer(FieldSettingsPanel panel) {
        super(panel, new DefaultListCellRenderer());
    }
}
