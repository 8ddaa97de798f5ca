package fuck;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Listener updating the separator when the combo popup closes.
 */
final class SeparatorComboListener implements PopupMenuListener
{
    final CombineFieldDialog panel;
    final SeparatorCombo combo;
    
    SeparatorComboListener(SeparatorCombo combo, CombineFieldDialog panel)
    {
        this.combo = combo;
        this.panel = panel;
    }
    
    @Override
    public final void popupMenuWillBecomeVisible(PopupMenuEvent e)
    {
    }
    
    /**
     * Reacts only when the popup closes, so the separator changes once per selection.
     */
    @Override
    public final void popupMenuWillBecomeInvisible(PopupMenuEvent e)
    {
        //Check if user selected custom delimiter
        Object sel = combo.getSelectedItem();
        
        // The custom entry is swapped for the stored custom separator text, so the lines below
        // read the real separator.
        if (Delimiter.fromText(sel.toString()) == Delimiter.DELIMITER_CUSTOM)
        {
            //Reset current selection to custom separator
            combo.setSelectedItem(combo.dialog.customSeparator);
        }
    
        //Change separator of joined fields
        combo.dialog.separator = combo.getSeparator();

        //Update sample combined field label
        combo.dialog.updatePreview();
    }
    
    @Override
    public final void popupMenuCanceled(PopupMenuEvent e)
    {
    }
}
