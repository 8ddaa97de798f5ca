package fuck;

import com.intellij.diagnostic.PlatDialogAppender;
import com.intellij.openapi.editor.actionSystem.EditorActionManager;
import com.torsalor.idea.editor.actions.PlatEnterAction;
import com.torsalor.idea.editor.actions.PlatIncrementalFindHandler;
import com.torsalor.idea.editor.actions.PlatResetFontSizeAction;
import com.torsalor.idea.editor.actions.PlatSelectWordAtCaretHandler;

import org.apache.log4j.Logger;

/**
 * Sets the editors' surroundings up once: the program's editor action handlers (Enter, select
 * word, find, replace, reset font size), the listeners that save the editor toggles, and the
 * dialog that log4j errors of low memory open.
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
        Logger.getRootLogger().addAppender(new PlatDialogAppender());
    }
}
