package com.torsalor.bistudio;

import javax.swing.JDialog;

/** A dialog of the studio window. */
public class StudioDialog extends JDialog {
    /** Hides the dialog and frees it. */
    public void close() {
        setVisible(false);
        dispose();
    }
}
