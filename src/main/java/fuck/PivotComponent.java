package fuck;

import javax.swing.JPanel;

/**
 * The pivot grid's pane, holding its data model.
 */
public class PivotComponent extends JPanel {
    private final TableModelHolder dataModel;

    public PivotComponent(TableModelHolder dataModel) {
        this.dataModel = dataModel;
    }

    public TableModelHolder getDataModel() {
        return dataModel;
    }
}
