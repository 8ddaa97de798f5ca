/*
 * Records one field's size-theme change as an undoable edit on the host's editor. Undo and redo
 * each call prepareEdit, then store the before or the after theme for the field in the host's size
 * themes.
 */
package fuck;

import com.torsalor.bistudio.marks.MarkSizeTheme;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;

/** The edit of a field's mark sizes: undo gives the field its size theme from before. */
public class MarkEditEvent extends BIUndoableEdit {
    private final ChartHost host;
    private final DataField field;
    private final MarkSizeTheme before;
    private final MarkSizeTheme after;

    public MarkEditEvent(ChartHost host, DataField field, MarkSizeTheme before, MarkSizeTheme after) {
        super(host.getEditor());
        this.host = host;
        this.field = field;
        this.before = before;
        this.after = after;
    }

    @Override
    public String getPresentationName() {
        // The field's name fills the {0} placeholder.
        return Messages.get("BIUndoableSizeChange.edit", "Edit Sizes [{0}]", field.getName());
    }

    @Override
    public void undoEdit() {
        prepareEdit();
        host.getSizeThemes().setSizeTheme(field, before);
    }

    @Override
    public void redoEdit() {
        prepareEdit();
        host.getSizeThemes().setSizeTheme(field, after);
    }
}
