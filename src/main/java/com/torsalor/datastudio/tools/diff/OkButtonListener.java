/*
 * Forwards the button's action to the dialog's onOk, ignoring the event itself.
 */
package com.torsalor.datastudio.tools.diff;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkButtonListener
implements ActionListener
{
    final OkDialog dialog;
    
    OkButtonListener(OkDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        dialog.onOk();
    }
}
