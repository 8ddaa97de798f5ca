package fuck;

import javax.swing.JComponent;

/**
 * An editor of an object that EditorDialogs opens.
 */
interface ObjectEditor {
    JComponent getComponent();
}
