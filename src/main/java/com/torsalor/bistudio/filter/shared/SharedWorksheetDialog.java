/*
 * Shows a dialog where the user picks the worksheets a filter is shared with, wrapping a
 * WorksheetSelectPanel seeded from the sheet context and the given selection. The constructor
 * builds the selector and content panel, then runs initState and initComponents, which place the
 * panel, add Share and Cancel buttons and bind Enter and Escape. done runs execute, which accepts
 * only two or more selected sheets; on success it sets the confirmed flag and closes. Callers read
 * isConfirmed and getSelectedSheets after the dialog closes.
 */
package com.torsalor.bistudio.filter.shared;

import com.jidesoft.grid.SortableTable;

import fuck.CommonLabels;
import fuck.ConfigPanel;
import fuck.DialogContent;
import fuck.DialogUtils;
import fuck.Messages;
import fuck.MessageDialogs;
import fuck.SheetContext;
import fuck.StandardDialog;
import fuck.WorksheetSelectPanel;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.Set;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public final class SharedWorksheetDialog extends StandardDialog implements DialogContent
{
    private static String TITLE = Messages.get("SharingFilterDialog.Title", "Share With Selected Worksheets");
    /**
     * Starts false and is set only by done after execute succeeds, so any other way of closing
     * leaves it false.
     */
    private boolean confirmed = false;
    private ConfigPanel worksheetPanel;
    private ConfigPanel contentPanel;
    private WorksheetSelectPanel worksheetSelector;
    public boolean modified;
    private final Action cancelAction = new CancelAction(this, CommonLabels.CANCEL);
    private final Action okAction = new ShareAction(this, Messages.get("SharingFilterDialog.Button.Share", "&Share"));
    
    public SharedWorksheetDialog(SheetContext context, Set<String> selectedSheets)
    {
        super(context.getWindow(), TITLE, 395, 378);
        worksheetSelector = new WorksheetSelectPanel(context.getDataSource(), context.getSheetName(), context.getTitle(), selectedSheets, true);
        worksheetPanel = (ConfigPanel)worksheetSelector.getComponent();
        contentPanel = new ConfigPanel();
        // initComponents reads worksheetSelector and contentPanel, so it must run after both are
        // assigned above.
        initState();
        initComponents();
    }
    
    @Override
    public final void initState() {}
    
    @Override
    public final void initComponents()
    {
        contentPanel.add(worksheetPanel);
        setContent(contentPanel, 10, new Object[] { okAction, cancelAction });
        SortableTable table;
        // Enter is bound at WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so it fires while the table or any
        // component inside it has focus.
        InputMap inputMap = (table = worksheetSelector.getTable()).getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionMap actionMap = table.getActionMap();
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Action.enter");
        actionMap.put("Action.enter", new EnterAction(this));
        JTextField textField = worksheetSelector.getSearchField().getTextField();
        // This root pane binding makes Escape cancel the dialog.
        DialogUtils.bindKey(getRootPane(), KeyEvent.VK_ESCAPE, cancelAction);
        Action action = textField.getActionMap().get("clear-search");
        // A focused component's bindings are processed before
        // ancestor bindings, so Escape in the search field goes here, not to cancel.
        textField.registerKeyboardAction(new ClearSearchAction(this, textField, action), "clear-search", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED);
    }
    
    public final Component getComponent()
    {
        return contentPanel;
    }
    
    public final Set<String> getSelectedSheets()
    {
        // Reads the selector's live selection, so the result reflects whatever is checked when it
        // is called, including after close.
        return worksheetSelector.getSelectedNames();
    }
    
    final void done()
    {
        if (execute())
        {
            confirmed = true;
            close();
        }
    }
    
    public final boolean execute()
    {
        // Fewer than two names, including an empty set, shows an error and returns false, so done
        // keeps the dialog open; one selected sheet fails, two pass.
        if (getSelectedSheets().size() < 2)
        {
            MessageDialogs.showError(this, getTitle(), Messages.get("SelectWorkSheetsDialog.Error.AtleastOneSheet.Share", "Select at least 2 Worksheets to Share"));
            return false;
        }
        return true;
    }
    
    public final boolean isConfirmed() {
    	return confirmed;
    }
}
