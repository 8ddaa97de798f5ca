package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.event.ActionEvent;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.undo.CompoundEdit;

/**
 * A command of the Query Analyzer's menus that works on the active query window; with no query
 * window shown it does nothing.
 */
public abstract class QueryWindowAction extends ActionNode {

    protected QueryWindowAction(String name) {
        super(name);
    }

    @Override
    public final void perform(ActionContext context, ActionEvent event) {
        QueryObject active = context.getActiveObject();
        if (active instanceof QueryAnalyzerSettings) {
            perform(context, (QueryAnalyzerSettings) active, event);
        }
    }

    protected abstract void perform(ActionContext context, QueryAnalyzerSettings query, ActionEvent event);

    /** The selection's start and end, or else the bounds given. */
    protected static int[] selectionOr(JTextArea area, int[] bounds) {
        return area.getSelectionStart() != area.getSelectionEnd() ? new int[] {area.getSelectionStart(), area.getSelectionEnd()} : bounds;
    }

    /** Puts the text in place of the range, as one edit, and selects it. */
    protected static void replace(JTextArea area, int[] range, String text) {
        // the editor's undo manager takes the removal and the insertion into the edit while it is in progress
        CompoundEdit edit = new CompoundEdit();
        ((QueryEditor) SwingUtilities.getAncestorOfClass(QueryEditor.class, area)).getUndoManager().addEdit(edit);
        area.select(range[0], range[1]);
        area.replaceSelection(text);
        edit.end();
        area.select(range[0], range[0] + text.length());
    }
}
