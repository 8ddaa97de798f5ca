package fuck;

import com.torsalor.bistudio.model.BIDataModel.AxisLocation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The axis menu's check item that moves a measure's axis to the opposite side of the chart.
 */
public class AxisMenuItem extends CheckBoxItem implements ActionListener {
    private final AxisModel axis;

    public AxisMenuItem(AxisModel axis, AxisLocation location) {
        super(Messages.get("BIMenuAxis.MENU_OPPOSITE_SIDE", "Show Axis on the Opposite Side"));
        this.axis = axis;
        setSelected(location == AxisLocation.Opposite);
        addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        axis.setAxisOption(isSelected() ? AxisLocation.Opposite : AxisLocation.Default);
    }
}
