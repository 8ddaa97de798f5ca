package com.torsalor.datastudio.tools.diff;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * A modal dialog whose OK button runs onOk.
 */
public abstract class OkDialog extends JDialog
{
    protected OkDialog(Window owner, String title)
    {
        super(owner, title, ModalityType.APPLICATION_MODAL);
    }

    public abstract void onOk();
}
