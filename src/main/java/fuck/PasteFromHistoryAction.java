package fuck;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.project.ProjectManager;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;
import com.torsalor.idea.editor.actions.PlatMultiplePasteAction;

import java.awt.event.ActionEvent;

/**
 * Edit › Paste from History: the platform's multiple-paste action on the query window's editor,
 * which lists what was cut or copied, the latest first, and pastes the chosen entries at the caret.
 */
public final class PasteFromHistoryAction extends QueryWindowAction {

    public PasteFromHistoryAction() {
        super("PASTE_EXT");
    }

    @Override
    protected void perform(ActionContext context, QueryAnalyzerSettings query, ActionEvent event) {
        AnActionEvent e = new AnActionEvent(null, dataId -> PlatformDataKeys.CONTEXT_COMPONENT.getName().equals(dataId) ? query.getTextArea()
                : CommonDataKeys.PROJECT.getName().equals(dataId) ? new ProjectManager().getDefaultProject() : null,
                ActionPlaces.MAIN_MENU, new Presentation(), ActionManager.getInstance(), 0);
        new PlatMultiplePasteAction().actionPerformed(e);
    }
}
