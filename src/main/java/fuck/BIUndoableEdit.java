package fuck;

import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.model.ChartHost;

/**
 * A change of the worksheet shown in a studio window that one undo takes back. It keeps the
 * worksheet it was made on; undo and redo show that worksheet again (prepareEdit) before they act
 * on its chart (getModel).
 */
public abstract class BIUndoableEdit extends UndoableCommand {
    private final StudioWindow window;
    private final Worksheet sheet;

    protected BIUndoableEdit(StudioWindow window) {
        super(window);
        this.window = window;
        this.sheet = window.getActiveView() instanceof Worksheet ? (Worksheet) window.getActiveView() : null;
    }

    protected BIUndoableEdit(Worksheet sheet) {
        super(sheet);
        this.window = sheet.getWindow();
        this.sheet = sheet;
    }

    public abstract String getPresentationName();

    public abstract void undoEdit();

    public abstract void redoEdit();

    public final void undo() {
        undoEdit();
    }

    public final void redo() {
        redoEdit();
    }

    /** The worksheet the change was made on. */
    public final Worksheet getSheet() {
        return sheet;
    }

    /** The chart of the worksheet the change was made on. */
    public final ChartHost getModel() {
        return sheet.getModel();
    }

    /** Shows the worksheet the change was made on. */
    public final void prepareEdit() {
        if (window.getActiveView() != sheet) {
            window.selectView(sheet);
        }
    }
}
