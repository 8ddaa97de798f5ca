/*
 * Runs one edit command on the query window's text area, chosen by the action's name, then returns
 * focus to that area.
 */
package fuck;

import com.intellij.ide.CopyPasteManagerEx;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.event.ActionEvent;
import java.awt.datatransfer.StringSelection;

import javax.swing.JTextArea;

/**
 * Edit › Cut, Copy, Paste, Undo, Redo and Select All in the query window's editor. Cut and Copy
 * go through the platform's copy-paste manager, which keeps them for Paste from History.
 */
public final class EditClipboardAction extends QueryWindowAction {
    public static final String[] COMMANDS = {"CUT", "COPY", "PASTE", "UNDO", "REDO", "SELECTALL"};

    public EditClipboardAction(String command) {
        super(command);
    }

    @Override
    protected void perform(ActionContext context, QueryAnalyzerSettings query, ActionEvent event) {
        JTextArea area = query.getTextArea();
        switch (getName()) {
            case "CUT":
            case "COPY":
                // With no selection, Cut and Copy do nothing; the text goes to the manager before
                // Cut removes it, so the removed text is already on the clipboard.
                String selected = area.getSelectedText();
                if (selected != null) {
                    CopyPasteManagerEx.getInstanceEx().setContents(new StringSelection(selected));
                    if ("CUT".equals(getName())) area.replaceSelection("");
                }
                break;
            case "PASTE":
                area.paste();
                break;
            case "UNDO":
                // Checking canUndo and canRedo first keeps a press with nothing to undo or redo
                // from reaching the manager.
                if (query.getUndoManager().canUndo()) query.getUndoManager().undo();
                break;
            case "REDO":
                if (query.getUndoManager().canRedo()) query.getUndoManager().redo();
                break;
            // The default branch serves SELECTALL and any name not matched above.
            default:
                area.selectAll();
        }
        // Runs after every branch, so typing continues in the editor once the command is done.
        area.requestFocusInWindow();
    }
}
