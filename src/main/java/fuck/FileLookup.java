package fuck;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.File;

import javax.swing.SwingUtilities;

/**
 * Finds the editors of the open windows, and the platform file of a local file.
 */
public final class FileLookup {

    private FileLookup() {
    }

    /**
     * The query editor holding the focus, else the one shown in the active window, else in the
     * first showing window that has one; null when none.
     */
    public static Editor getActiveEditor() {
        Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
        Component editor = focused == null ? null : SwingUtilities.getAncestorOfClass(QueryEditor.class, focused);
        if (editor != null) {
            return ((QueryEditor) editor).getEditor();
        }
        Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        if (active instanceof ActionContext && ((ActionContext) active).getActiveObject() instanceof QueryEditor) {
            return ((QueryEditor) ((ActionContext) active).getActiveObject()).getEditor();
        }
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && window instanceof ActionContext && ((ActionContext) window).getActiveObject() instanceof QueryEditor) {
                return ((QueryEditor) ((ActionContext) window).getActiveObject()).getEditor();
            }
        }
        return null;
    }

    /** The content type EditorConfigurator.applyFileTypeId stored on the editor. */
    public static String getContentType(Editor editor) {
        return editor.getUserData(EditorKeys.CONTENT_TYPE);
    }

    /** Plain text is never coloured; the others unless their coloring setting is off. */
    public static boolean isHighlightingDisabled(String languageId) {
        if ("text/plain".equals(languageId)) {
            return true;
        }
        if ("text/results-sql".equals(languageId) || "text/message-results-sql".equals(languageId)) {
            return !Settings.getBoolean("results.syntaxcoloring.enabled", true);
        }
        return SyntaxFileTypes.isSql(languageId) && !Settings.getBoolean("syntaxcoloring.enabled", true);
    }

    public static VirtualFile findFile(File file, Project project) {
        return LocalFileSystem.getInstance().findFileByIoFile(file);
    }
}
