/*
 * Wraps a fixed grid of preview rows and column names in a Swing table model whose cells can never
 * be edited, and keeps the CombinedFieldPreview passed to it in a field.
 */
package fuck;

import javax.swing.table.DefaultTableModel;

final class PreviewTableModel extends DefaultTableModel {
    final CombinedFieldPreview preview;

    PreviewTableModel(final CombinedFieldPreview combinedFieldPreview, final Object[][] data, final Object[] columnNames) {
        super(data, columnNames);
        this.preview = combinedFieldPreview;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean isCellEditable(final int row, final int column) {
        return false;
    }
}
