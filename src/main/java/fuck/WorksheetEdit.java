package fuck;

import com.torsalor.bistudio.marks.MarkStore;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;

/** A change of a field on a worksheet that one undo takes back (applyUndo) and redo makes again. */
public abstract class WorksheetEdit extends BIUndoableEdit {
    private final DataField field;

    protected WorksheetEdit(Worksheet sheet, DataField field) {
        super(sheet);
        this.field = field;
    }

    public abstract void applyUndo();

    public abstract void applyRedo();

    @Override
    public final void undoEdit() {
        applyUndo();
    }

    @Override
    public final void redoEdit() {
        applyRedo();
    }

    public final DataField getField() {
        return field;
    }

    public final String getWorksheetName() {
        return getSheet().getSheetName();
    }

    public final void activateWorksheet() {
        prepareEdit();
    }

    public final MarkStore getSizeSettings() {
        return getModel().getSizeSettings();
    }

    /** Where the positions of the marks a size change moves are kept. */
    public final MarkStore getPositionModel() {
        return getSizeSettings();
    }

    /** The chart the worksheet shows, told of the change. */
    public final ChartHost getWorksheetView() {
        return getModel();
    }
}
