/*
 * Handles the execute command by first deciding whether the object tree has focus, and if it does,
 * refreshing that tree instead of running anything. Otherwise it takes the context's active object
 * and dispatches on its runtime type in a fixed order, where the first matching instanceof wins:
 * query settings are executed, functions and procedures compiled, and text, folder and schema
 * comparisons started. The execute and compile calls set the wait cursor first and restore the
 * default cursor in a finally block. With no active object, or one of none of these types, nothing
 * happens.
 */
package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;
import com.torsalor.datastudio.tools.diff.FolderComparePanel;
import com.torsalor.datastudio.tools.diff.SchemaComparePanel;
import com.torsalor.datastudio.tools.diff.TextComparePanel;
import com.common.ui.tree.TreePanel;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

public final class TreeExecuteAction extends ActionNode {
    public TreeExecuteAction() {
        super("TREE_EXECUTE");
    }

    @Override
    public final void perform(ActionContext context, ActionEvent event) {
        boolean focused = false;
        // Focus is first taken from the context. A floating active tool window sits in its own
        // top-level window, so in that case focus is read from the Window enclosing that tool
        // window's content pane instead.
        if (context.isTreeShowing()) {
            focused = context.isFocused();
            ToolWindowWrapper toolWindow;
            if ((toolWindow = context.getToolWindows().getToolWindow(context.getToolWindows().getActiveToolWindowId())).isFloating()) {
                focused = ((Window) SwingUtilities.getAncestorOfClass(Window.class, toolWindow.getContentPane())).isFocused();
            }
        }

        // A focused object tree is refreshed instead of running the active object
        if (focused) {
            TreePanel tree;
            if ((tree = super.getTree()) != null) {
                tree.refresh();
            }
            return;
        }
        QueryObject queryObject;
        if ((queryObject = context.getActiveObject()) != null) {
            if (queryObject instanceof QueryAnalyzerSettings) {
                QueryAnalyzerSettings settings = (QueryAnalyzerSettings) queryObject;
                // The wait cursor is shown only for the duration of the call.
                context.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                try {
                    settings.execute();
                } finally {
                    context.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
                return;
            }

            if (queryObject instanceof FunctionObject) {
                FunctionObject function = (FunctionObject) queryObject;
                // The finally block resets the cursor even when compile throws, so a failed
                // compile does not leave the wait cursor showing.
                context.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                try {
                    function.compile();
                } finally {
                    context.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
                return;
            }

            if (queryObject instanceof ProcedureObject) {
                ProcedureObject procedure = (ProcedureObject) queryObject;
                context.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                try {
                    procedure.compile();
                } finally {
                    context.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
                return;
            }

            if (queryObject instanceof TextComparePanel) {
                ((TextComparePanel) queryObject).compare();
                return;
            }

            if (queryObject instanceof FolderComparePanel) {
                FolderComparePanel diffObject;
                if ((diffObject = (FolderComparePanel) queryObject).canRefresh()) {
                    diffObject.refresh();
                }
                return;
            }

            if (queryObject instanceof SchemaComparePanel) {
                ((SchemaComparePanel) queryObject).setForceCompare(true);
                if (((SchemaComparePanel) queryObject).needsOptions()) {
                    CompareOptionsDialog dialog;
                    (dialog = new CompareOptionsDialog()).open(context, (SchemaComparePanel) queryObject);
                    return;
                }

                ((SchemaComparePanel) queryObject).runCompare();
            }
        }
    }
    
}
