package fuck;

import javax.swing.DefaultListCellRenderer;

/** Shows the grand total summary numbers under their names; the sum is the default. */
final class GrandTotalSummaryRenderer extends SummaryTypeRenderer {
    GrandTotalSummaryRenderer(FieldSettingsPanel panel) {
        super(panel, new DefaultListCellRenderer());
    }

    @Override
    Object nameOf(Object value) {
        return Integer.valueOf(PivotField.SUMMARY_SUM).equals(value) ? FieldSettingsPanel.DEFAULT_GRAND_TOTAL_TYPE : super.nameOf(value);
    }
}
