package fuck;

import com.intellij.openapi.actionSystem.AnAction;

/**
 * An action on one line (zero-based) of an editor, set by whoever shows the action.
 */
abstract class LineAction extends AnAction {
    private int line;

    final int getLine() {
        return line;
    }

    final void setLine(int line) {
        this.line = line;
    }
}
