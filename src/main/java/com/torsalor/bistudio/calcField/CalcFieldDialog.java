package com.torsalor.bistudio.calcField;

import com.torsalor.bistudio.StudioDialog;
import com.torsalor.bistudio.model.BIFieldMode;
import com.torsalor.bistudio.model.CalculatedField;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldFactory;

import fuck.CalculatedTableModel;
import fuck.MessageDialogs;
import fuck.Messages;
import fuck.TypeChecks;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Edits a calculated field's name and formula. With supportsAdd it makes a new calculated field
 * of the data source (a calculated column of its rows; a bad formula is shown and nothing is made);
 * otherwise it edits the field itself.
 * The dialog is modal; isCancelled tells whether it was closed without OK.
 */
public class CalcFieldDialog extends StudioDialog {
    private final FieldFactory factory;
    private final DataField field;
    private final boolean supportsAdd;
    private final JTextField nameField;
    private final JTextArea formulaArea;
    private boolean cancelled = true;

    public CalcFieldDialog(FieldFactory factory, DataField field, boolean supportsAdd, boolean supportsEdit, String newName) {
        this(factory, field, supportsAdd, supportsEdit, newName, field == null || supportsAdd ? "" : field.getExpression());
    }

    public CalcFieldDialog(FieldFactory factory, DataField field, boolean supportsAdd, boolean supportsEdit, String newName, String formula) {
        this.factory = factory;
        this.field = field;
        this.supportsAdd = supportsAdd;
        setModal(true);
        setTitle(Messages.get("CalcFieldDialog.title", "Calculated Field"));
        nameField = new JTextField(supportsAdd || field == null ? newName : field.getName(), 30);
        nameField.setEditable(supportsAdd || supportsEdit);
        formulaArea = new JTextArea(formula == null ? "" : formula, 6, 30);
        JPanel name = new JPanel(new BorderLayout(4, 0));
        name.add(new JLabel(Messages.get("CalcFieldDialog.name", "Name:")), BorderLayout.WEST);
        name.add(nameField, BorderLayout.CENTER);
        JButton ok = new JButton(Messages.get("CalcFieldDialog.ok", "OK"));
        ok.addActionListener(e -> apply());
        JButton cancel = new JButton(Messages.get("CalcFieldDialog.cancel", "Cancel"));
        cancel.addActionListener(e -> close());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(name, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(formulaArea), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(getOwner());
    }

    /** The new field joins the data source, or the field takes the name and formula; the dialog closes. */
    final void apply() {
        String name = nameField.getText().trim();
        if (supportsAdd) {
            if (!(factory.getModel() instanceof CalculatedTableModel)) {
                return;
            }
            // The formula becomes a calculated column of the data source's rows, the new field its field.
            CalculatedTableModel rows = (CalculatedTableModel) factory.getModel();
            ExpressionCalculatedField column = new ExpressionCalculatedField(rows, name, formulaArea.getText(), false);
            rows.addColumn(column);
            try {
                FieldFactory.initializeField(rows, column, factory);
            } catch (IllegalArgumentException e) {
                rows.removeColumns(Collections.singletonList(column));
                MessageDialogs.showError(this, getTitle(), e.getMessage());
                return;
            }
            CalculatedField created = new CalculatedField(new DataField(name, factory));
            created.setName(name);
            created.setColumnIndex(rows.getColumnCount() - 1);
            created.setValueClass(column.getReturnType());
            created.setMode(TypeChecks.isNumericType(column.getReturnType()) ? BIFieldMode.Continuous : BIFieldMode.Discrete);
            created.setExpression(formulaArea.getText());
            factory.addField(created);
        } else if (field != null) {
            factory.renameReferences(field, name);
            field.setName(name);
            field.setExpression(formulaArea.getText());
        }
        cancelled = false;
        close();
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
