/*
 * Opens the options dialog for the panel's source and controller and, only when the user affirms
 * it, enables and applies the chosen options on the controller and ticks the panel's overwrite
 * box.
 */
package com.torsalor.datastudio.tools.diff;

import com.jidesoft.dialog.StandardDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionsButtonListener
implements ActionListener
{
    final SchemaComparePanel owner;

    OptionsButtonListener(SchemaComparePanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        OptionsDialog d;
        
        // Reads the owner's _source and controller fields directly, so both must be set before the
        // button can be pressed.
        d = new OptionsDialog(owner._source, owner.controller);
        d.setVisible(true);
        
        // Any result other than RESULT_AFFIRMED leaves the options and the overwrite box unchanged.
        if (d.getDialogResult() != StandardDialog.RESULT_AFFIRMED)
        {
            return;
        }
        
        owner.controller.setOptionsEnabled(true);
        owner.controller.applyOptions(d.getOptions());
        
        owner.overwriteCheckBox.setSelected(true);
    }
}
