package fuck;

import com.intellij.diagnostic.PlatDialogAppender;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.ex.ActionManagerEx;
import com.intellij.openapi.editor.actionSystem.EditorActionManager;
import com.intellij.openapi.editor.actions.ToggleShowLineNumbersAction;
import com.intellij.openapi.editor.actions.ToggleShowWhitespacesAction;
import com.intellij.openapi.editor.actions.ToggleUseSoftWrapsMenuAction;
import com.torsalor.idea.editor.actions.PlatEnterAction;
import com.torsalor.idea.editor.actions.PlatIncrementalFindHandler;
import com.torsalor.idea.editor.actions.PlatResetFontSizeAction;
import com.torsalor.idea.editor.actions.PlatSelectWordAtCaretHandler;
import com.torsalor.idea.editor.actions.PlatToggleShowIndentLinesAction;

import org.apache.log4j.Logger;

/**
 * Sets the editors' surroundings up once: the program's editor action handlers (Enter, select
 * word, find, replace, reset font size), the editors' popup menu toggles (whitespace, line
 * numbers, indent guides, soft wraps) with the listeners that save them, and the dialog that
 * log4j errors of low memory open.
 */
public final class EditorEnvironment {
    private static boolean initialized;

    public static synchronized void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        EditorActionManager actions = EditorActionManager.getInstance();
        actions.setActionHandler("EditorEnter", new PlatEnterAction().getHandler());
        actions.setActionHandler("EditorSelectWord", new PlatSelectWordAtCaretHandler(actions.getActionHandler("EditorSelectWord")));
        actions.setActionHandler("Find", new PlatIncrementalFindHandler(false));
        actions.setActionHandler("Replace", new PlatIncrementalFindHandler(true));
        actions.setActionHandler("EditorResetFontSize", new PlatResetFontSizeAction().getHandler());
        EditorConfigurator.registerToggleActions();
        DefaultActionGroup popup = (DefaultActionGroup) ActionManagerEx.getInstanceEx().getAction("EditorPopupMenu");
        popup.add(new ToggleShowWhitespacesAction());
        popup.add(new ToggleShowLineNumbersAction());
        popup.add(new PlatToggleShowIndentLinesAction());
        popup.add(new ToggleUseSoftWrapsMenuAction());
        Logger.getRootLogger().addAppender(new PlatDialogAppender());
    }
}
