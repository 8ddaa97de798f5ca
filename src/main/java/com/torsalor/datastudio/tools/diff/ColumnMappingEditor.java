/*
 * A combo-box cell editor for the mapping grid's source-column cell. Each time editing starts, it
 * rebuilds its list from the shared model's current table, then lets the default editor show the
 * cell's value.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.ColumnInfo;
import fuck.Messages;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Picks the source column a target column is renamed to: one the target lacks, or none to drop
 * the column.
 */
public class ColumnMappingEditor extends DefaultCellEditor
{
    /**
     * The same text that ColumnMappingModel shows for an unmapped column and turns back into null
     * when it is chosen, so a choice of this entry drops the column.
     */
    static final String DROP = Messages.get("ColumnMappingEditor.drop", "(drop column)");
    private final ColumnMappingModel model;

    public ColumnMappingEditor(ColumnMappingModel model)
    {
        super(new JComboBox<String>());
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        JComboBox<String> box = (JComboBox<String>) getComponent();
        // The list is cleared first because the one combo box is reused for every row and table.
        // The drop entry always comes first, followed by the names from getNewColumns in their
        // given order.
        box.removeAllItems();
        box.addItem(DROP);
        for (ColumnInfo c : model.getTable().getNewColumns())
        {
            box.addItem(c.getName());
        }
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }
}
