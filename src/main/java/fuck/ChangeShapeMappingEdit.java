/*
 * Wraps a change to the shape mapping as an undoable edit that keeps two snapshots. Undo applies
 * the before snapshot to the model's shape mapping, and redo applies the after snapshot. Each runs
 * prepareEdit first and marks the model dirty afterwards.
 */
package fuck;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.ShapeSnapshot;

public final class ChangeShapeMappingEdit extends BIUndoableEdit {
    ShapeSnapshot before;
    ShapeSnapshot after;

    public ChangeShapeMappingEdit(ChartHost host, ShapeSnapshot before, ShapeSnapshot after) {
        // The edit is bound to the window of the chart host's editor, which is looked up once
        // here.
        super(host.getEditor().getWindow());
        this.before = before;
        this.after = after;
    }

    @Override
    public String getPresentationName() {
        return Messages.get("BIUndoableChangeShapeMapping.title", "Change shape assignments");
    }

    @Override
    public void undoEdit() {
        this.prepareEdit();
        this.before.applyTo(this.getModel().getShapeMapping());
        // Both undo and redo leave the model marked dirty, whichever snapshot they apply.
        this.getModel().setDirty(true);
    }

    @Override
    public void redoEdit() {
        this.prepareEdit();
        this.after.applyTo(this.getModel().getShapeMapping());
        this.getModel().setDirty(true);
    }
}
