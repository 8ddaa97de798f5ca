/*
 * Modal dialog that edits a Top N criteria, either as no limit (None) or as a by-field limit made
 * of a type, a size, a field and an aggregation. The size combo mixes typed text with fixed
 * entries: index 0 invites typing a number, index 1 starts creating a new integer parameter, and
 * later indexes name existing parameters. Item and action events keep editability, dirty state and
 * the aggregation list in step. onApply validates the size, writes every choice back into the
 * criteria and applies it; OK applies and then closes, while Apply keeps the dialog open.
 */
package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.AggregationRules;
import com.torsalor.bistudio.filter.FilterCriteria.ByFieldType;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.FieldUtils;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;
import com.common.ui.util.PanelLayouts;

import fuck.AppLogger;
import fuck.BaseDialog;
import fuck.ButtonBar;
import fuck.ButtonLabels;
import fuck.ConfigPanel;
import fuck.Dialogs;
import fuck.DialogUtils;
import fuck.HelpInfo;
import fuck.HelpProvider;
import fuck.Messages;
import fuck.ParameterDialog;
import fuck.RadioGroup;
import fuck.SizeCombo;
import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.KeyValue;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.math3.exception.NotANumberException;

/**
 * Registers itself as the action listener of its radio buttons and combos and as the item listener
 * of the size combo.
 */
public final class TopNDialog extends BaseDialog implements HelpProvider, ActionListener, ItemListener
{
    public static final int MAX_LIMIT = Integer.MAX_VALUE;
    /**
     * Read to seed every control; written only by onApply and updateAggregations.
     */
    private TopNCriteria criteria;
    private JRadioButton noneButton;
    private JRadioButton byFieldButton;
    private JLabel descriptionLabel;
    private ConfigPanel mainPanel;
    private JComboBox typeCombo;
    private JComboBox fieldCombo;
    private JComboBox aggregationCombo;
    private ButtonBar buttonPanel;
    private Action cancelAction;
    private Action okAction;
    Action applyAction;
    SizeCombo sizeCombo;
    private KeyListener sizeKeyListener;
    /**
     * Lazily built, sorted cache of usable parameter names; null means it is rebuilt on the next
     * access.
     */
    private List<String> parameterNames;
    /**
     * Names of parameters submitted from this dialog, appended by createNewParameter.
     */
    private List<String> newParameterNames;
    /**
     * Last size text seen: seeded from the criteria, updated whenever typed text matches no item,
     * and restored when parameter creation yields no new name.
     */
    private String previousSize;
    /**
     * True while the dialog itself changes the size selection, so itemStateChanged skips the
     * handling that such changes would otherwise trigger.
     */
    private boolean internalUpdate;
    private static final String ENTER_VALUE_LABEL = Messages.get("TopNDialog.label.enterValue", "Enter a value...");
    private static final String CREATE_PARAMETER_LABEL = Messages.get("TopNDialog.label.createParameter", "Create a new parameter...");
    /**
     * Aggregation codes offered for ordinary fields; each is shown with the label from
     * FieldUtils.getAggregationLabel.
     */
    private static int[] aggregations;
    private static final AppLogger _logger;
    
    static {
        TopNDialog.aggregations = new int[] { 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 27, 28, 29, 30, 31, 32, 33 };
        _logger = AppLogger.getInstance();
    }
    
    /**
     * Only the controls are created here; initComponents runs after criteria is assigned because
     * it reads the criteria throughout.
     */
    public TopNDialog(final JFrame owner, final TopNCriteria criteria) {
        super(owner, null, 550, 200);
        this.noneButton = new JRadioButton(Messages.get("TopNDialog.button.None", "None"));
        this.byFieldButton = new JRadioButton(Messages.get("TopNDialog.button.ByField", "By Field"));
        this.descriptionLabel = new JLabel(Messages.get("TopNDialog.label.description", "<html><body>Use a comma to enter separate values for top and bottom.<br>e.g. 10,5</body></html>"));
        this.mainPanel = new ConfigPanel();
        this.typeCombo = new JComboBox<ByFieldType>();
        this.fieldCombo = new JComboBox();
        this.aggregationCombo = new JComboBox();
        this.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
        this.setMinimumSize(500, 220);
        this.criteria = criteria;
        this.initComponents();
    }
    
    /**
     * Fills every control from the criteria and lays them out. applyAction must exist before the
     * first setDirty call, which the radio button click below triggers.
     */
    private void initComponents() {
        this.cancelAction = new CancelAction(this, ButtonLabels.CANCEL);
        this.okAction = new OkAction(this, ButtonLabels.OK);
        this.applyAction = new ApplyAction(this, ButtonLabels.APPLY);
        // Preselects the type stored in the criteria; if none matches, the combo keeps the first
        // item added.
        for (final ByFieldType byFieldType : ByFieldType.values()) {
            this.typeCombo.addItem(byFieldType);
            if (byFieldType == this.criteria.getByFieldType()) {
                this.typeCombo.setSelectedItem(byFieldType);
            }
        }
        this.newParameterNames = new ArrayList<String>();
        this.sizeCombo = this.createSizeCombo();
        // Initial size text: a stored parameter expression wins; otherwise TopAndBottom shows
        // "top,bottom", for example top 10 and bottom 5 give "10,5", and the other types show the
        // single limit.
        String s;
        if (this.criteria.getByFieldType() == ByFieldType.TopAndBottom) {
            if (this.criteria.getExpression() != null) {
                s = this.criteria.getExpression();
            }
            else {
                s = String.valueOf(this.criteria.getTopValue()) + "," + String.valueOf(this.criteria.getBottomValue());
            }
        }
        else if (this.criteria.getExpression() != null) {
            s = this.criteria.getExpression();
        }
        else {
            s = String.valueOf(this.criteria.getLimit());
        }
        this.previousSize = s;
        this.sizeCombo.setSelectedItem(s);
        // A size bound to a parameter expression starts read-only; choosing the enter-value entry
        // makes it editable again.
        if (this.criteria.getExpression() != null) {
            this.disableSizeEditing();
        }
        // Adds type-ahead search by field name to the field combo.
        new TopNFieldSearchable(this, this.fieldCombo);
        final FieldFactory dataSource = this.criteria.getContext().getDataSource().getFieldFactory();
        final List<DataField> value = dataSource.getFields();
        Collections.sort(value, new FieldComparator(this));
        DataField dataField2;
        DataField key = dataField2 = null;
        final List<DataField> activeFields;
        // The first active field, if there is one, is the fallback selection when no listed field
        // matches the criteria.
        if (CollectionUtils.isNotEmpty(activeFields = this.criteria.getContext().getFieldFactory().getActiveFields())) {
            key = activeFields.get(0);
        }
        // Hidden, special and attribute fields are never offered.
        for (DataField dataField3 : value) {
            if (dataField3.isHidden()) {
                continue;
            }
            if (FieldUtils.isSpecialField(dataField3)) {
                continue;
            }
            if (dataField3.isAttribute()) {
                continue;
            }
            final FieldItem fieldItem = new FieldItem(this, dataField3, dataField3.getName());
            this.fieldCombo.addItem(fieldItem);
            // The dataField2 null check means the active-field fallback is applied at most once.
            if (dataField2 == null && key != null && key.getName().equals(dataField3.getName())) {
                this.fieldCombo.setSelectedItem(fieldItem);
                dataField2 = dataField3;
            }
            // A field matching both the criteria's field name and column index is selected even
            // after the fallback, so the saved field takes precedence.
            if (dataField3.getName().equals(this.criteria.getFieldName()) && dataField3.getColumnIndex() == this.criteria.getColumnIndex()) {
                this.fieldCombo.setSelectedItem(fieldItem);
                dataField2 = dataField3;
            }
        }
        // With no match, the combo's current item is used; the first added item is selected by
        // default, so at least one field must have been listed.
        if (dataField2 == null) {
            dataField2 = (DataField)((KeyValue)this.fieldCombo.getSelectedItem()).getKey();
        }
        // Fills the aggregation combo for the chosen field before the panel is laid out.
        this.updateAggregations(dataField2);
        this.mainPanel.setLayout(new double[] { -2.0, -2.0, -2.0, -2.0 }, new double[] { -2.0, -2.0, -2.0, 20.0 }, 5, 5);
        this.mainPanel.add(0, 0, 1, 0, this.typeCombo);
        this.mainPanel.add(2, 0, this.sizeCombo);
        this.descriptionLabel.setForeground(Color.GRAY);
        this.descriptionLabel.setFont(this.descriptionLabel.getFont().deriveFont(10.0f));
        this.mainPanel.add(2, 1, this.descriptionLabel);
        // The comma hint is shown only for TopAndBottom; afterwards the type combo's action event
        // keeps it in step.
        if (this.criteria.getByFieldType() != ByFieldType.TopAndBottom) {
            this.descriptionLabel.setVisible(false);
        }
        this.mainPanel.add(0, 2, 1, 2, this.fieldCombo);
        this.mainPanel.add(2, 2, this.aggregationCombo);
        final ConfigPanel configPanel2;
        (configPanel2 = new ConfigPanel()).setLayout(new double[] { 15.0, -1.0 }, new double[] { -2.0, -2.0, -2.0 }, 10, 5);
        // Listeners are attached before doClick below, so the click runs actionPerformed and sets
        // the main panel's enabled state for the initial mode.
        this.noneButton.addActionListener(this);
        this.byFieldButton.addActionListener(this);
        this.typeCombo.addActionListener(this);
        this.fieldCombo.addActionListener(this);
        this.aggregationCombo.addActionListener(this);
        if (this.criteria.isByField()) {
            this.byFieldButton.doClick();
        }
        else {
            this.noneButton.doClick();
        }
        configPanel2.add(0, 0, 1, 0, this.noneButton);
        configPanel2.add(0, 1, 1, 1, this.byFieldButton);
        new RadioGroup(this.noneButton, this.byFieldButton);
        configPanel2.add(1, 2, this.mainPanel);
        // Escape cancels and Enter confirms.
        DialogUtils.bindKey(this.getRootPane(), KeyEvent.VK_ESCAPE, this.cancelAction);
        DialogUtils.bindKey(this.getRootPane(), KeyEvent.VK_ENTER, this.okAction);
        this.buttonPanel = new ButtonBar(null, new Object[] { this.okAction, this.cancelAction, this.applyAction });
        final JPanel wrap;
        (wrap = new JPanel(new BorderLayout())).add(configPanel2, "Center");
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(PanelLayouts.wrap(wrap, this, this.buttonPanel), "Center");
        this.pack();
        // Size listeners are attached only now, so setting the initial size text raised no size
        // events; setDirty(false) then clears the dirty flag set by the earlier doClick.
        this.addSizeListeners();
        this.setDirty(false);
        this.restoreLayout();
    }
    
    /**
     * The key listener instance is kept in a field so removeSizeListeners can detach exactly the
     * same object.
     */
    private void addSizeListeners() {
        if (this.sizeCombo != null) {
            this.sizeCombo.addItemListener(this);
            this.sizeCombo.addActionListener(this);
            this.sizeCombo.getEditor().getEditorComponent().addKeyListener(this.sizeKeyListener = new SizeKeyListener(this));
        }
    }
    
    /**
     * Counterpart of addSizeListeners, used while the size items are replaced.
     */
    private void removeSizeListeners() {
        if (this.sizeCombo != null) {
            this.sizeCombo.removeItemListener(this);
            this.sizeCombo.removeActionListener(this);
            this.sizeCombo.getEditor().getEditorComponent().removeKeyListener(this.sizeKeyListener);
        }
    }
    
    /**
     * Item order defines the index rules used elsewhere: 0 is "Enter a value...", 1 is "Create a
     * new parameter...", and 2 onward are the sorted usable parameter names; with parameters B and
     * A the list reads Enter, Create, A, B.
     */
    private Object[] buildSizeItems() {
        final String[] array = { TopNDialog.ENTER_VALUE_LABEL, TopNDialog.CREATE_PARAMETER_LABEL };
        final List<String> list;
        (list = new ArrayList<String>(Arrays.asList(array))).addAll(this.getParameterNames());
        return list.toArray();
    }
    
    /**
     * Editable so a number can be typed; typed text that matches no item gives a selected index of
     * -1, which is treated as a typed size.
     */
    private SizeCombo createSizeCombo() {
        final SizeCombo sizeCombo;
        (sizeCombo = new SizeCombo(this.buildSizeItems())).setEditable(true);
        sizeCombo.setStrict(false);
        return sizeCombo;
    }
    
    /**
     * Clearing the cache makes buildSizeItems read the parameters again; listeners are detached
     * meanwhile so replacing the items triggers no item or action handling.
     */
    private void resetSizeItems() {
        this.removeSizeListeners();
        this.parameterNames = null;
        this.sizeCombo.setItems(this.buildSizeItems());
        this.addSizeListeners();
    }
    
    private boolean isNewValueIndex(final int n) {
        return n == 0;
    }
    
    /**
     * True for index -1 (free text) or 0 (the enter-value entry); index 1 and above mean a
     * non-typed selection.
     */
    private boolean isTypedSizeSelection() {
        final int selectedIndex = this.sizeCombo.getSelectedIndex();
        return selectedIndex < 0 || this.isNewValueIndex(selectedIndex);
    }
    
    private void disableSizeEditing() {
        this.sizeCombo.setEditable(false);
    }
    
    private void enableSizeEditing() {
        this.sizeCombo.setEditable(true);
    }
    
    /**
     * After focusing, a CaretToEndTask is queued through DialogUtils.invokeLater to run later.
     */
    private void focusSizeAndOpen() {
        this.sizeCombo.requestFocus();
        this.runLater();
    }
    
    private void runLater() {
        DialogUtils.invokeLater(new CaretToEndTask(this));
    }
    
    private boolean isDebug() {
        return TopNDialog._logger.isDebugEnabled();
    }
    
    private void logDebug(final String s) {
        TopNDialog._logger.debug(s);
    }
    
    /**
     * Handles size combo item events: free text only records previousSize; events raised under
     * internalUpdate are skipped; a deselection makes the combo read-only; selecting the
     * enter-value entry makes it editable and shows the current numbers; selecting a parameter
     * warns when its value is below one.
     */
    @Override
    public final void itemStateChanged(final ItemEvent itemEvent) {
        if (this.isDebug()) {
            this.logDebug(new StringBuilder("Item >>> ").append(itemEvent.toString()).toString());
            this.logDebug(new StringBuilder("     combo box: selected item=[").append(this.sizeCombo.getSelectedItem()).append("], selected index=").append(this.sizeCombo.getSelectedIndex()).toString());
            this.logDebug(new StringBuilder("     internal update = ").append(this.internalUpdate).toString());
        }
        final int selectedIndex;
        // Placed before the internalUpdate guard, so the numbers written in by the enter-value
        // step are recorded as previousSize too.
        if ((selectedIndex = this.sizeCombo.getSelectedIndex()) < 0) {
            this.previousSize = (String)itemEvent.getItem();
            return;
        }
        if (this.internalUpdate) {
            return;
        }
        final int stateChange;
        // ItemEvent.DESELECTED: editing stays off until the enter-value entry is selected again.
        if ((stateChange = itemEvent.getStateChange()) == 2) {
            this.disableSizeEditing();
            return;
        }
        if (stateChange == 1) {
            if (this.isNewValueIndex(selectedIndex)) {
                this.enableSizeEditing();
                // The setSelectedItem below fires further item events; this flag makes them skip
                // the handling past the guard.
                this.internalUpdate = true;
                if (this.typeCombo.getSelectedItem() == ByFieldType.TopAndBottom) {
                    // The type is read from the combo rather than the criteria, so an unapplied
                    // type change already decides between "top,bottom" and a single limit.
                    this.sizeCombo.setSelectedItem(String.valueOf(this.criteria.getTopValue()) + "," + String.valueOf(this.criteria.getBottomValue()));
                }
                else {
                    this.sizeCombo.setSelectedItem(String.valueOf(this.criteria.getLimit()));
                }
                this.internalUpdate = false;
                this.focusSizeAndOpen();
                return;
            }
            // Indexes above 1 are parameter names; the popup is closed before the warning is
            // shown, and the selection is kept either way.
            if (selectedIndex > 1) {
                final String selectedString = this.sizeCombo.getSelectedString();
                if (!this.isParameterAtLeastOne(selectedString)) {
                    this.sizeCombo.setPopupVisible(false);
                    Dialogs.warning(this, Messages.get("TopNDialog.message.dialog.parameterValidation", "Validate Parameter Top N Value"), Messages.get("TopNDialog.message.dialog.validateParameterValue", "This parameter contains a value which is less than one. Using this parameter as the filter limit will result in an empty chart."));
                }
            }
            return;
        }
        // Any state other than SELECTED or DESELECTED is only logged.
        TopNDialog._logger.error(new StringBuilder("Unknown item state = ").append(stateChange).toString());
    }
    
    /**
     * Built on first use from the usable parameters of the context's field factory and sorted by
     * name; stays empty when criteria is null.
     */
    private List<String> getParameterNames() {
        if (this.parameterNames == null) {
            this.parameterNames = new ArrayList<String>();
            if (this.criteria != null) {
                for (final ParameterField2 parameterField : this.getDataSource2().getParameters()) {
                    if (parameterField.isUsable()) {
                        this.parameterNames.add(parameterField.getName());
                    }
                }
                Collections.sort(this.parameterNames);
            }
        }
        return this.parameterNames;
    }
    
    private List<String> getNewParameterNames() {
        return this.newParameterNames;
    }
    
    private FieldFactory getDataSource2() {
        return this.criteria.getContext().getFieldFactory();
    }
    
    private DataField getField() {
        return this.criteria.getField();
    }
    
    /**
     * None needs no size, so it always passes; otherwise the first size error, if any, is shown in
     * an error dialog and focus moves to the size combo.
     */
    private boolean validateSizeInput() {
        JComponent fieldCombo = null;
        if (this.noneButton.isSelected()) {
            return true;
        }
        String s = null;
        if (null == null && (s = this.findSizeError()) != null) {
            fieldCombo = this.sizeCombo;
        }
        if (s != null) {
            Dialogs.error(this, Messages.get("TopNDialog.message.dialog.title", "Validate Top N"), s);
            if (fieldCombo != null) {
                fieldCombo.requestFocus();
            }
        }
        return s == null;
    }
    
    public final boolean isNew() {
        return this.getField() == null;
    }
    
    /**
     * Only typed sizes are checked, so any selection at index 1 or above returns null. Blank text
     * is an error. For TopAndBottom the text is split on commas with empty tokens kept, and the
     * first two tokens are checked, stopping at the first error: "10,0" fails on the 0, and tokens
     * after the second are ignored.
     */
    private String findSizeError() {
        String s = null;
        if (this.isTypedSizeSelection()) {
            final String sizeText;
            if (StringUtil.isBlank(sizeText = this.getSizeText())) {
                s = Messages.get("TopNDialog.message.size.not.defined", "Please enter a size.");
            }
            else {
                String[] splitPreserveAllTokens;
                if (this.typeCombo.getSelectedItem() == ByFieldType.TopAndBottom && (splitPreserveAllTokens = StringUtils.splitPreserveAllTokens(sizeText, ",")).length != 0) {
                    s = this.validateSizeValue(splitPreserveAllTokens[0].trim());
                    if (splitPreserveAllTokens.length > 1 && s == null) {
                        s = this.validateSizeValue(splitPreserveAllTokens[1].trim());
                    }
                }
                else {
                    s = this.validateSizeValue(sizeText);
                }
            }
        }
        return s;
    }
    
    /**
     * Returns null for a whole number of at least 1, else a message. Text failing
     * AggregationRules.isNumeric is reported as not a valid number, a null from parseNumber as a
     * parse failure, text that passes both but that Integer.valueOf rejects (for example a
     * decimal) as not an integer, and zero or below as not greater than zero.
     */
    private String validateSizeValue(String s) {
        String s2 = null;
        try {
            // The trimmed text is kept in s, so every message quotes it without surrounding
            // spaces.
            if (!AggregationRules.isNumeric(s = s.trim())) {
                throw new NotANumberException();
            }
            final Number parseNumber;
            if ((parseNumber = AggregationRules.parseNumber(s)) == null) {
                s2 = Messages.get("TopNDialog.message.size.parse.number.failed", "Failed to parse '{0}' to a number.", s);
            }
            else {
                final int value;
                if ((value = Integer.valueOf(s)) <= 0) {
                    s2 = Messages.get("TopNDialog.error.limitGraterThanZero", "The filter limit must be greater than zero");
                }
                else if (value > MAX_LIMIT) {
                    s2 = Messages.get("TopNDialog.error.notGraterThanValue", "The filter limit must be an integer cannot be greater than {0}.", MAX_LIMIT);
                }
            }
        }
        catch (NotANumberException ex) {
            s2 = Messages.get("TopNDialog.error.notValidNumber", "'{0}' is not a valid number.", s);
        }
        catch (NumberFormatException ex2) {
            s2 = Messages.get("TopNDialog.error.valueMustBeInteger", "The filter limit must be an integer");
        }
        return s2;
    }
    
    /**
     * True only when the named parameter exists and its current value parses as a double of at
     * least 1: "3" passes, while "0.5", a blank or unparsable value, or an unknown name all fail.
     */
    private boolean isParameterAtLeastOne(final String s) {
        final ParameterField2 parameter;
        if ((parameter = this.criteria.getContext().getFieldFactory().getParameter(s)) == null) {
            return false;
        }
        try {
            final double double1;
            if ((double1 = Double.parseDouble(parameter.getCurrentValueString())) < 1.0) {
                return false;
            }
        }
        catch (Exception ex) {
            return false;
        }
        return true;
    }
    
    private String getSizeText() {
        return ((String)this.sizeCombo.getSelectedItem()).trim();
    }
    
    /**
     * Dirty state is stored as the enabled state of the Apply action, which onApply reads to skip
     * all work when nothing changed.
     */
    final void setDirty(final boolean enabled) {
        this.applyAction.setEnabled(enabled);
    }
    
    /**
     * Rebuilds the aggregation choices: date and timestamp fields get a two-item list, a field
     * whose own aggregation is the calculation code gets only that code, and other fields get the
     * shared list. An item is preselected only when its code and the field's name and column index
     * all match the criteria; otherwise the combo keeps its first item.
     */
    private void updateAggregations(final DataField dataField) {
        int[] aggregations = TopNDialog.aggregations;
        if (dataField.isDateType() || dataField.isTimestampType()) {
            aggregations = new int[] { 14, 15 };
        }
        else if (dataField.getAggregation() == FieldUtils.AGGREGATE_CALCULATION) {
            aggregations = new int[] { FieldUtils.AGGREGATE_CALCULATION };
        }
        this.aggregationCombo.removeAllItems();
        for (final int n : aggregations) {
            final AggregationItem aggregationItem = new AggregationItem(this, FieldUtils.getAggregationLabel(n), n);
            this.aggregationCombo.addItem(aggregationItem);
            if (n != this.criteria.getAggregation() || !dataField.getName().equals(this.criteria.getFieldName()) || dataField.getColumnIndex() != this.criteria.getColumnIndex()) {
                continue;
            }
            this.aggregationCombo.setSelectedItem(aggregationItem);
            this.criteria.setAggregation(n);
            this.criteria.setFieldName(dataField.getName());
            this.criteria.setColumnIndex(dataField.getColumnIndex());
        }
        // Fixes the preferred width at 120 while keeping the combo's own preferred height.
        this.aggregationCombo.setPreferredSize(new Dimension(120, this.aggregationCombo.getPreferredSize().height));
    }
    
    @Override
    public final String getTitle() {
        // Relies on criteria.getField() being non-null, since the title includes that field's
        // display name.
        return Messages.get("TopNDialog.title", "Top N [{0}]", this.getField().getDisplayName());
    }
    
    /**
     * Every action event marks the dialog dirty; any event, whatever its source, that finds the
     * size combo on index 1 also closes its popup and queues OpenSizeEditorTask.
     */
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        if (actionEvent.getSource() == this.noneButton || actionEvent.getSource() == this.byFieldButton) {
            // The main panel's components are enabled only while By Field is selected.
            for (final Component component : ((JPanel)this.mainPanel.getCenter()).getComponents()) {
                component.setEnabled(this.byFieldButton.isSelected());
            }
        }
        else if (actionEvent.getSource() == this.fieldCombo) {
            // A new field may need a different aggregation list; for example, a date field narrows
            // it to two items.
            this.updateAggregations((DataField)((KeyValue)this.fieldCombo.getSelectedItem()).getKey());
        }
        else if (actionEvent.getSource() == this.typeCombo) {
            this.descriptionLabel.setVisible(this.typeCombo.getSelectedItem() == ByFieldType.TopAndBottom);
        }
        if (this.sizeCombo.getSelectedIndex() == 1) {
            this.sizeCombo.setPopupVisible(false);
            DialogUtils.invokeLater(new OpenSizeEditorTask(this));
        }
        this.setDirty(true);
    }
    
    /**
     * Closes only when onApply succeeds, so a validation error keeps the dialog open.
     */
    public final void onOk() {
        if (this.onApply()) {
            this.close();
        }
    }
    
    public final void onCancel() {
        this.close();
    }
    
    /**
     * Returns true without changes when nothing is dirty. If AggregationRules.confirm declines,
     * the dialog closes and false is returned; failed size validation returns false and leaves it
     * open. Otherwise the mode, size, field and aggregation are written to the criteria before
     * criteria.apply() runs.
     */
    public final boolean onApply() {
        if (!this.applyAction.isEnabled()) {
            return true;
        }
        if (!AggregationRules.confirm(this, this.criteria.getContext())) {
            this.close();
            return false;
        }
        if (!this.validateSizeInput()) {
            return false;
        }
        if (this.isDebug()) {
            this.logDebug(new StringBuilder("==> Confirm: size combo value = [").append(this.sizeCombo.getSelectedItem()).append("], selected index=").append(this.sizeCombo.getSelectedIndex()).toString());
        }
        // None stores a null type and leaves the size, field and aggregation as they were.
        if (this.noneButton.isSelected()) {
            this.criteria.setByFieldType((ByFieldType)null);
        }
        else if (this.byFieldButton.isSelected()) {
            this.criteria.setByFieldType((ByFieldType)this.typeCombo.getSelectedItem());
            final String s = (String)this.sizeCombo.getSelectedItem();
            // A typed size stores numbers and clears any expression; validation has already
            // checked the tokens. For TopAndBottom "10,5" gives top 10 and bottom 5, while "10"
            // alone gives 10 for both; other types store a single limit.
            if (this.isTypedSizeSelection()) {
                if (this.criteria.getByFieldType() == ByFieldType.TopAndBottom) {
                    final String[] splitPreserveAllTokens;
                    final int intValue = Integer.valueOf((splitPreserveAllTokens = StringUtils.splitPreserveAllTokens(s, ","))[0].trim());
                    final int intValue2 = (splitPreserveAllTokens.length == 1) ? intValue : Integer.valueOf(splitPreserveAllTokens[1].trim());
                    this.criteria.setTopValue(intValue);
                    this.criteria.setBottomValue(intValue2);
                }
                else {
                    final int limit = Integer.valueOf(s.trim());
                    this.criteria.setLimit(limit);
                }
                this.criteria.setExpression(null);
            }
            else {
                // A non-typed selection stores the combo text as the expression, and limit, top
                // and bottom all take the count from FilterFactory.getTopNCount, called with 5; a
                // count of 0 is replaced by 5.
                this.criteria.setExpression(s);
                int count;
                if ((count = FilterFactory.getTopNCount(this.criteria.getContext(), this.criteria.getExpression(), 5)) == 0) {
                    count = 5;
                }
                this.criteria.setLimit(count);
                this.criteria.setBottomValue(count);
                this.criteria.setTopValue(count);
            }
            final DataField dataField;
            // Combo items are KeyValue pairs: the field combo's key is the DataField, and the
            // aggregation combo's value is the aggregation code.
            final DataField field = dataField = (DataField)((KeyValue)this.fieldCombo.getSelectedItem()).getKey();
            this.criteria.setFieldName(field.getName());
            this.criteria.setColumnIndex(dataField.getColumnIndex());
            this.criteria.setAggregation((Integer)((KeyValue)this.aggregationCombo.getSelectedItem()).getValue());
            // An include criteria with no included fields is switched to include all before it is
            // applied.
            if (this.criteria.isInclude() && CollectionUtils.isEmpty(this.criteria.getIncludedFields())) {
                this.criteria.setAll(true);
                this.criteria.register(this.criteria);
            }
        }
        this.criteria.apply();
        // Once changes are applied, the Cancel button is relabelled Close and the dirty flag is
        // cleared.
        this.buttonPanel.getButton(this.cancelAction).setText(ButtonLabels.CLOSE);
        this.setDirty(false);
        return true;
    }
    
    /**
     * Opens a parameter dialog fixed to the integer type. A submitted name is recorded, the size
     * items are rebuilt to include it, and it becomes the selected size. If the dialog is neither
     * submitted nor reports a submit value, this dialog closes too; otherwise the previous size
     * text is restored and refocused.
     */
    final void createNewParameter() {
        final ParameterDialog forNew;
        (forNew = ParameterDialog.createForNew(this, this.criteria.getContext().getWindow())).selectIntegerType();
        forNew.setDataTypeEnabled(false);
        forNew.open();
        String s = null;
        if (forNew.isSubmitted()) {
            this.getNewParameterNames().add(s = forNew.getNameText());
        }
        else if (!forNew.getSubmitValue()) {
            this.closeDialog();
            return;
        }
        String s2 = this.previousSize;
        // Only a non-blank new name rebuilds the items; otherwise s2 still refers to previousSize.
        if (StringUtil.isNotBlank(s)) {
            this.resetSizeItems();
            s2 = s;
        }
        this.enableSizeEditing();
        this.sizeCombo.setSelectedItem(s2);
        // True when no new name replaced the previous text, so focus returns to the restored size.
        if (s2 == this.previousSize) {
            this.focusSizeAndOpen();
        }
    }
    
    public static int[] getAggregations() {
        return TopNDialog.aggregations;
    }
    
    private void closeDialog() {
        this.close();
    }
    
    @Override
    public final HelpInfo getDefaultHelp() {
        return new HelpInfo(Messages.get("TopNDialog.Msg-OnlineDocumentation", "Top N Filter"), "/page/Creating-Filters/Creating-Filters", "top_n_filters");
    }
}
