/*
 * Undoable worksheet edit that records a size change for one data field and replays it. Redo
 * applies the new size through setSizeForAll when the settings support it and applyToAll was
 * requested, otherwise through setSize. It then restores the saved position lists when present and
 * refreshes the view. Undo puts back the old size by the same choice but leaves positions
 * untouched. The second constructor assumes an old size of 1.5, and its undo also sets the field's
 * default size to 0.3.
 */
package fuck;

import com.torsalor.bistudio.marks.SizeState;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;

import java.util.List;

public final class SizeChangeEdit extends WorksheetEdit {

    private final float newSize;
    private final float oldSize;
    private List<Float> newPositions;
    private List<Float> oldPositions;
    private boolean applyToAll = false;
    private boolean useDefaultSize = false; // default mode, where old size is unknown.
    public SizeChangeEdit(ChartHost host, DataField field,
 float oldSize,
            boolean applyToAll, SizeState ss) {
        super(host.getWorksheet(), field);
        this.applyToAll = applyToAll;
        this.oldSize = oldSize;
        this.newSize = ss.newSize;
        newPositions = ss.newPositions;
        oldPositions = ss.oldPositions;
    }

    /**
     * applyToAll stays false, so both redo and undo take the single-field path, which is where the
     * default-size reset happens.
     */
    public SizeChangeEdit(ChartHost host, DataField field, SizeState ss) {
        super(host.getWorksheet(), field);
        this.oldSize = 1.5f;// assumed default.
        this.newSize = ss.newSize;
        newPositions = ss.newPositions;
        oldPositions = ss.oldPositions;
        useDefaultSize = true;
    }

    public final float getNewSize() {
        return this.newSize;
    }

    public final float getOldSize() {
        return this.oldSize;
    }

    @Override
    public final String getPresentationName() {
        String worksheetName = this.getWorksheetName();
        return UIMessages.get("BIUndoableSizeChange.size.change", "Worksheet ({0}) Change Size", worksheetName);
    }

    @Override
    public final void applyRedo() {
        this.activateWorksheet();
        if (getSizeSettings().supportsApplyToAll() && this.applyToAll) {
            getSizeSettings().setSizeForAll(this.getField(), this.getNewSize());
        } else {
            getSizeSettings().setSize(this.getField(), this.getNewSize());
        }
        
        // Both position lists are set only when old positions were captured.
        if(oldPositions != null)
        {
            this.getPositionModel().setNewPositions(this.newPositions);
            this.getPositionModel().setOldPositions(this.oldPositions);
        }
        this.getWorksheetView().refresh("size");
    }

    @Override
    public final void applyUndo() {
        this.activateWorksheet();
        if (getSizeSettings().supportsApplyToAll() && this.applyToAll) {
            getSizeSettings().setSizeForAll(this.getField(), this.getOldSize());
        } else {
            getSizeSettings().setSize(this.getField(), this.getOldSize());
            // Reached only on the single-field path, so the default size is reset only when the
            // old size was assumed.
            if (this.useDefaultSize) {
                getSizeSettings().setDefaultSize(this.getField(), 0.3f);
            }
        }
        this.getWorksheetView().refresh("size");
    }
}
