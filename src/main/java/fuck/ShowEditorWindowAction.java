/*
 * Shows the editor window of the active object when that object is QueryAnalyzerSettings. When
 * there is no active object, or it is any other kind of object, nothing happens.
 */
package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.event.ActionEvent;

public final class ShowEditorWindowAction extends ActionNode {
    public ShowEditorWindowAction() {
        super("WINDOW_SHOW_EDITORWINDOW");
    }

    @Override
    public final void perform(ActionContext context, ActionEvent event) {
        QueryObject activeObject;
        if ((activeObject = context.getActiveObject()) != null && activeObject instanceof QueryAnalyzerSettings) {
            QueryAnalyzerSettings settings;
            (settings = (QueryAnalyzerSettings) context.getActiveObject()).showEditorWindow();
        }

    }
}
