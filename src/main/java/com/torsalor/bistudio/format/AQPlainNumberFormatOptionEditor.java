/*
 * Edits a number format pattern preference shown in a property table. The nested renderer-editor
 * draws the owner's value as a plain label and edits it in a NumberFormatComboBox; an item change
 * writes the selection back to the owning property and stops editing. validate accepts only a
 * non-empty pattern that DecimalFormat can build from, and stores the result on the property.
 */
package com.torsalor.bistudio.format;

import com.jidesoft.validation.ValidationResult;

import fuck.BaseCellEditor;
import fuck.CellEditorComponent;
import fuck.DbProperty;
import fuck.Messages;
import fuck.NumberFormatComboBox;
import fuck.PreferenceBase;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.util.EventObject;

import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.apache.commons.lang3.StringUtils;

public final class AQPlainNumberFormatOptionEditor extends DbProperty
{
    public AQPlainNumberFormatOptionEditor(PreferenceBase base) {
    	super(base, true);
        initEditor();
    }
    
    private void initEditor() {
        addPropertyChangeListener("change", new NumberFormatChangeListener(this));
    }
    
    public final ValidationResult validate(String value)
    {
        ValidationResult result;
        (result = new ValidationResult(true)).setFailBehavior(ValidationResult.FAIL_BEHAVIOR_PERSIST);
        try
        {
            String format = value;
            // Null or empty input is sent to the same failure branch as a pattern DecimalFormat
            // rejects.
            if (StringUtils.isEmpty(value)) {
			    throw new IllegalArgumentException();
            }
            // Built only to see whether the constructor throws; the instance is discarded.
            new DecimalFormat(format);
        }
        catch (Exception ex)
        {
            result.setValid(false);
            result.setMessage(Messages.get("AQPlainNumberFormatOptionEditor.Custom.Error", "The specified format is invalid. Please enter a valid format."));
        }
        setValidationResult(result);
        return result;
    }
    
    @Override
    protected final void initEditorAndRenderer() {
        setEditorAndRenderer(new AQNumberFormatTableRendererEditor(this));
    }
    
    @Override
    public final String toString() {
        return getValue().toString();
    }
    
    final class AQNumberFormatTableRendererEditor extends BaseCellEditor implements CellEditorComponent, ItemListener, TableCellEditor, TableCellRenderer
    {
        private NumberFormatComboBox numberFormatComboBox = null;
        final AQPlainNumberFormatOptionEditor owner;
        
        AQNumberFormatTableRendererEditor(AQPlainNumberFormatOptionEditor editor)
        {
        	super();
            owner = editor;
        	numberFormatComboBox = new NumberFormatComboBox((String)editor.getValue(), false);
        	// _comboBox is not declared in this class; it is pointed at the same combo box this
        	// editor returns and reads.
        	_comboBox = numberFormatComboBox;
        	numberFormatComboBox.addPropertyChangeListener(new ComboChangeListener(this, editor));
        }
        
        @Override
        public final Component getTableCellEditorComponent(javax.swing.JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex)
        {
            return numberFormatComboBox;
        }
        
        @Override
        public final Object getCellEditorValue()
        {
            // With nothing selected the editor reports an empty string instead of null.
            return numberFormatComboBox.getSelectedValue() != null ? numberFormatComboBox.getSelectedValue() : "";
        }
        
        @Override
        public final Component getTableCellRendererComponent(javax.swing.JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            JLabel label;
            (label = new JLabel(owner.getValue().toString())).setOpaque(true);
            label.setBorder(null);
            return label;
        }
        
        @Override
        public final void _requestFocusInWindow()
        {
            numberFormatComboBox.requestFocusInWindow();
        }
        
        @Override
        public final void reinitialize()
        {
        	// Resyncs both the selection and the text field from the owner, so any typed text that
        	// was not committed is replaced.
        	numberFormatComboBox.setSelectedValue(owner.getValue());
        	numberFormatComboBox.getTextField().setText((String)owner.getValue());
        }
        
        @Override
        public final void itemStateChanged(ItemEvent e)
        {
            // The value is written to the owner before stopCellEditing, so it is already current
            // when editing ends.
            owner.setValue(numberFormatComboBox.getSelectedValue());
            stopCellEditing();
        }
        
        @Override
        public final boolean shouldSelectCell(EventObject event) {
            // Returning false tells the table not to select the cell when editing starts from this
            // event.
            return false;
        }
        
        @Override
        public final boolean isCellEditable(EventObject event) {
            return true;
        }
    }
}
