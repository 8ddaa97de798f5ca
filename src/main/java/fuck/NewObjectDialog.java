/*
 * An ownerless dialog titled "New", with no content of its own.
 */
package fuck;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The window NewAction opens.
 */
public class NewObjectDialog extends JDialog {
    public NewObjectDialog() {
        super((Frame) null, "New");
    }
}
