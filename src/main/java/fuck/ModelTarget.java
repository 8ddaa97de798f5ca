package fuck;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.model.ChartFieldModel;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.ChartSettings;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.DataSourceModel;
import com.torsalor.bistudio.model.FieldMark;
import com.torsalor.bistudio.model.FieldRole;
import com.torsalor.bistudio.model.MarkField;

import java.util.List;

/**
 * A chart's fields as a shelf edits them: the host's shelf store (Columns, Rows, Filters), its
 * mark model (the field types: which mark class a role takes and which field a role binds) and
 * its settings (the sort).
 */
public class ModelTarget {
    private final ChartHost host;
    private DataField currentField;

    public ModelTarget(ChartHost host) {
        this.host = host;
    }

    private ChartFieldModel marks() {
        return host.getMarkModel();
    }

    /** The field types of the chart: this target. */
    public ModelTarget getFieldTypes() {
        return this;
    }

    /** The mark class of the role. */
    public Class getFieldClass(FieldRole role) {
        return marks().classForKind(role);
    }

    /** A slot is fixed while the chart takes no field in its mark class. */
    public boolean isFixed(DataField field, Class fieldClass) {
        return fieldClass != null && !marks().supportsAnyField(fieldClass);
    }

    /** The source field takes the role for the target (null: the chart); it becomes the current field. */
    public void bind(DataField target, DataField source, FieldRole role) {
        marks().replaceField(target, source, role);
        currentField = source;
    }

    /** The field bound last; null before any. */
    public DataField getCurrentField() {
        return currentField;
    }

    /** Runs the change as one update of the chart, then works the chart out again. */
    public void execute(Runnable change) {
        host.beginUpdate();
        try {
            change.run();
        } finally {
            host.endUpdate();
        }
        host.applyChanges(false);
    }

    /**
     * The fields go to the end of the store's shelf named by the tag (a BIItemType: Column, Row,
     * Filter), a field there moving; the host is told the shelf changed. index is not used: a drop
     * appends.
     */
    public void addFields(String tag, List<DataField> fields, Object index) {
        BIItemType type = BIItemType.valueOf(tag);
        DataSourceModel store = host.getShelfModel();
        List<DataField> shelf = type == BIItemType.Column ? store.getColumnItems() : type == BIItemType.Row ? store.getRowItems()
                : type == BIItemType.Filter ? store.getFilterItems() : null;
        if (shelf != null) {
            shelf.removeAll(fields);
            shelf.addAll(fields);
        }
        store.refreshShelf(type);
    }

    public void removeFields(List<DataField> fields) {
        marks().removeFields(fields);
    }

    public boolean isDirty() {
        return host.isDirty();
    }

    /** Dropped fields are taken in (selected) while the chart updates on each change. */
    public boolean isImportEnabled() {
        return host.isAutoUpdate();
    }

    public ChartSettings getSortState() {
        return host.getSettings();
    }

    public int markIndexOf(DataField field) {
        return new MarkField(field).getMarkIndex();
    }

    public void setModified(boolean modified) {
        host.setModified(modified);
    }

    /** The field's index among the fields of the shelves; -1 when on none. */
    public int indexOf(DataField field) {
        return host.getShelfModel().getAllItems().indexOf(field);
    }

    /** The marks the field (null: the chart) has in the role. */
    public Iterable<FieldMark> findMarks(DataField field, FieldRole role) {
        return marks().getRowsFor(field, role);
    }

    /** The fields become the chart's selected fields; notify tells the host's listeners. */
    public void select(List<DataField> fields, boolean notify) {
        host.getFieldSelection().setFields(fields);
        if (notify) {
            host.fireModelChange("selection", null, fields);
        }
    }
}
