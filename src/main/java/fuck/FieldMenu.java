package fuck;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.ChartSettings;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.ModelState;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * The context menu of the fields a chart shows on its shelves: it ends with Remove, and its kinds
 * add their own items before that in populateMenu.
 */
public abstract class FieldMenu extends ActionMenu implements ActionListener {
    private static final String REMOVE = "BI_ACTION_REMOVE_FIELDS";
    private final ChartHost host;
    private final List<DataField> fields = new ArrayList<DataField>();

    protected FieldMenu(ChartHost host, List<FieldItem> items) {
        super(Messages.get("BIMenuField.menu", "Field menu"));
        this.host = host;
        for (FieldItem item : items) {
            fields.add(item.getField());
        }
        configure();
    }

    /** The base items: Remove, which takes the fields off their shelves. */
    protected void configure() {
        add(new AxisAction(Messages.get("BIMenuField.MENU_REMOVE", "Remove"), this, REMOVE));
    }

    /** Adds the items of the menu's kind. */
    protected void populateMenu() {
        addDimensionMenuItems();
        addMissingValuesItem();
        buildDataLabelMenu();
    }

    protected abstract void addDimensionMenuItems();

    protected abstract void addMissingValuesItem();

    public abstract void buildDataLabelMenu();

    public List<DataField> getFields() {
        return fields;
    }

    public ChartHost getChartModel() {
        return host;
    }

    public ChartSettings getChartSettings() {
        return host.getSettings();
    }

    public ModelState getModelState() {
        return host.getShelfModel();
    }

    /** Commands run only on a host that is not loading a worksheet. */
    protected boolean canHandleActions() {
        return host != null && !host.isLoading();
    }

    /** Whether the chart shows the missing values of its axis fields unless told otherwise. */
    protected boolean showsMissingByDefault() {
        return getChartSettings().fillsMissingCells();
    }

    protected boolean canShowMenu() {
        return !fields.isEmpty() && getMenuComponentCount() > 0;
    }

    @Override
    public void showPopup(Component invoker, int x, int y) {
        if (canShowMenu()) {
            super.showPopup(invoker, x, y);
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (REMOVE.equals(e.getActionCommand()) && canHandleActions()) {
            host.getShelfModel().removeFields(fields);
            host.applyChanges(false);
            host.markModified();
        }
    }
}
