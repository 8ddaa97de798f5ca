/*
 * Closes a dialog by disposing it when the attached control fires; the host reference is stored
 * but not read here, and the event itself is ignored.
 */
package com.torsalor.datastudio.tools.diff;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class DialogCloseListener
implements ActionListener
{
    final JDialog dialog;
    final DialogHost host;

    DialogCloseListener(DialogHost host, JDialog dialog)
    {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        dialog.dispose();
    }
}
