package fuck;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.model.DataField;

import javax.swing.JComponent;

/**
 * A piece of a dashboard shown in one of its docks: a filter card, a legend or a parameter control
 * of a field (a worksheet is a WorksheetItem). Its key names its type, sheet and field; a disabled
 * item stays in place, greyed out.
 */
public class DashboardItem extends SelectableItem implements KeyedSource, DashboardElement {
    private final Worksheet worksheet;
    private final DataField field;
    private final BIItemType itemType;
    private boolean disabled;
    private boolean titleVisible = true;
    private DashboardPane pane;

    public DashboardItem(String key, JComponent content, Worksheet worksheet, DataField field, BIItemType itemType) {
        super(key, content);
        this.worksheet = worksheet;
        this.field = field;
        this.itemType = itemType;
    }

    /** The key of the item of the given type that shows the field (of the sheet, except for a parameter). */
    static String keyOf(BIItemType type, Worksheet sheet, DataField field) {
        return type + ":" + (type == BIItemType.Parameter || sheet == null ? "" : sheet.getName() + ":") + field.getName();
    }

    /** The worksheet the item belongs to; none for a parameter control. */
    public Worksheet getWorksheet() {
        return worksheet;
    }

    public final DataField getField() {
        return field;
    }

    public final BIItemType getItemType() {
        return itemType;
    }

    public String getDisplayName() {
        return field.getDisplayName();
    }

    public final boolean isDisabled() {
        return disabled;
    }

    public final void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /** The dashboard the item is on, null before it is added to one. */
    public final DashboardPane getPane() {
        return pane;
    }

    final void setPane(DashboardPane pane) {
        this.pane = pane;
    }

    public final boolean isTitleVisible() {
        return titleVisible;
    }

    public final void setTitleVisible(boolean visible, boolean command) {
        titleVisible = visible;
        if (getLeaf() instanceof ItemFrame) {
            ((ItemFrame) getLeaf()).applyState();
        }
        if (command && pane != null) {
            pane.getView().markUpdated();
        }
    }

    /** Shown in an ItemFrame, under its display name. */
    @Override
    protected DockLeaf newLeaf() {
        return new ItemFrame(this);
    }
}
