package fuck;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * An undoable change of a dashboard widget, known by its id: undo applies the primary state (as it
 * was), redo the secondary one (as it became).
 */
public abstract class WidgetUndoEdit extends AbstractUndoableEdit {
    private final String widgetId;
    private WidgetPanel undoPanel;
    private WidgetPanel redoPanel;

    protected WidgetUndoEdit(String widgetId) {
        this.widgetId = widgetId;
    }

    public abstract void applyPrimaryState();

    public abstract void applySecondaryState();

    @Override
    public void undo() {
        super.undo();
        applyPrimaryState();
    }

    @Override
    public void redo() {
        super.redo();
        applySecondaryState();
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setUndoPanel(WidgetPanel panel) {
        undoPanel = panel;
    }

    public void setRedoPanel(WidgetPanel panel) {
        redoPanel = panel;
    }

    /** The widget whose spec the edit changes, on the panel of the state it goes to. */
    public ChartWidget getWidgetSpec() {
        return (canUndo() ? redoPanel : undoPanel).findWidget(widgetId);
    }

    /** What the edit's name tells of: the widget. */
    public Object getSubject() {
        return widgetId;
    }
}
