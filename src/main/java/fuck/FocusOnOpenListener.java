/*
 * When the window it listens to first opens, requests keyboard focus for the one component it was
 * given, and if that component is a text field, selects all its text so that typing replaces it.
 */
package fuck;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

final class FocusOnOpenListener extends WindowAdapter {
    final JComponent component;
    final Dialog2 owner;

    FocusOnOpenListener(Dialog2 dialog, JComponent component) {
        super();
        owner = dialog;
        this.component = component;
    }

    @Override
    public final void windowOpened(WindowEvent event) {
        component.requestFocus();
        if (component instanceof JTextField) {
            ((JTextField) component).selectAll();
        }

    }
}
