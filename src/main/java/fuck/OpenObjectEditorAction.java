/*
 * Named action that, when performed, opens the editor for the stored target object with the stored
 * key, using the given frame as parent.
 */
package fuck;

import javax.swing.JFrame;

final class OpenObjectEditorAction extends NamedAction {
    final JFrame frame;
    final ObjectEditor target;
    final String key;

    OpenObjectEditorAction(JFrame jFrame, ObjectEditor editor, String str) {
        super();
        this.frame = jFrame;
        this.target = editor;
        this.key = str;
    }

    @Override
    public final void action() {
        EditorDialogs.openEditor(this.frame, this.target, this.key);
    }
}
