package fuck;

import com.torsalor.er.data.DataModelItem;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Picks one item of an ER data model from a combo box and shows which one is selected.
 */
public class DataModelPanel extends JPanel {
    final JComboBox<DataModelItem> itemCombo = new JComboBox<DataModelItem>();
    final JLabel selectedLabel = new JLabel();
    DataModelItem selectedItem;
    boolean initialized;

    public DataModelPanel(DataModelItem... items) {
        super(new BorderLayout());
        for (DataModelItem item : items) itemCombo.addItem(item);
        itemCombo.addItemListener(new DriverComboListener(this));
        add(itemCombo, BorderLayout.NORTH);
        add(selectedLabel, BorderLayout.CENTER);
        initialized = true;
    }

    void selectItem(DataModelItem item) {
        selectedLabel.setText(item == null ? "" : item.getName());
    }
}
