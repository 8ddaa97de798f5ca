package fuck;

import com.torsalor.bistudio.DropTargetPanel;
import com.torsalor.bistudio.ShelfHandler;
import com.torsalor.bistudio.marks.FilteredLabelModel;
import com.torsalor.bistudio.marks.LabelDataModel;
import com.torsalor.bistudio.model.ChartHost;
import com.common.ui.components.workbook.api.lookup.Context;

import java.awt.FlowLayout;
import java.util.List;

/**
 * A shelf that shows fields as labels (FieldLabel) and takes fields and labels dropped on it
 * into its chart's field model (the ModelTarget).
 */
public abstract class LabelShelf extends DropTargetPanel {
    private final ChartHost chartModel;
    protected final ModelTarget fieldModel;
    protected final FilteredLabelModel labelModel = new FilteredLabelModel(new LabelDataModel());
    private Context context;

    protected LabelShelf(ChartHost chartModel, ModelTarget modelTarget) {
        super();
        setLayout(new FlowLayout(FlowLayout.LEADING, 2, 2));
        this.chartModel = chartModel;
        this.fieldModel = modelTarget;
        addMouseListener(createHandler());
    }

    public final ChartHost getChartModel() {
        return chartModel;
    }

    /** The chart's fields that the shelf edits. */
    public final ModelTarget getShelfModel() {
        return fieldModel;
    }

    /** Where the shelf works now (such as the location of a drop). */
    public void setContext(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    public abstract void dropLabels(List<FieldLabel> labels, boolean allowSpecialCase);

    public abstract DropModeSet getDropModes();

    public abstract ShelfHandler createHandler();

    protected abstract int getDefaultIndex();

    /** The label's place on the shelf; -1 when it is not there. */
    protected abstract int indexOfLabel(FieldLabel label);

    /** The labels join the shelf. */
    protected void acceptLabels(List<FieldLabel> labels) {
        for (FieldLabel next : labels) {
            addLabel(next);
        }
    }

    /** Shows the label on the shelf, at its end; a label already there stays where it is. */
    public final void addLabel(FieldLabel label) {
        if (labelModel.getDelegate().contains(label)) {
            return;
        }
        labelModel.getDelegate().addElement(label);
        add(label);
        revalidate();
        repaint();
    }

    public final void selectLabel(FieldLabel label) {
        labelModel.getSelectionState().select(label);
    }

    /** Selects the label at the index of the shelf's labels; an index out of range selects none. */
    public final void selectColumn(int index) {
        LabelDataModel labels = labelModel.getDelegate();
        if (index >= 0 && index < labels.size()) {
            selectLabel(labels.get(index));
        }
    }

    /** Applies the change to the chart's fields. */
    public final void applyChange(FieldChange change) {
        change.applyTo(fieldModel);
    }
}
