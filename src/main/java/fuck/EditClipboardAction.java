package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.event.ActionEvent;
import java.util.LinkedList;

import javax.swing.JTextArea;

/**
 * Edit › Cut, Copy, Paste, Undo, Redo and Select All in the query window's editor. What is cut or
 * copied is also kept for Paste from History.
 */
public final class EditClipboardAction extends QueryWindowAction {
    public static final String[] COMMANDS = {"CUT", "COPY", "PASTE", "UNDO", "REDO", "SELECTALL"};

    /** The texts cut or copied, the latest first. */
    static final LinkedList<String> HISTORY = new LinkedList<>();

    public EditClipboardAction(String command) {
        super(command);
    }

    @Override
    protected void perform(ActionContext context, QueryAnalyzerSettings query, ActionEvent event) {
        JTextArea area = query.getTextArea();
        switch (getName()) {
            case "CUT":
            case "COPY":
                String selected = area.getSelectedText();
                if (selected != null) {
                    HISTORY.remove(selected);
                    HISTORY.addFirst(selected);
                }
                if ("CUT".equals(getName())) area.cut(); else area.copy();
                break;
            case "PASTE":
                area.paste();
                break;
            case "UNDO":
                if (query.getUndoManager().canUndo()) query.getUndoManager().undo();
                break;
            case "REDO":
                if (query.getUndoManager().canRedo()) query.getUndoManager().redo();
                break;
            default:
                area.selectAll();
        }
        area.requestFocusInWindow();
    }
}
