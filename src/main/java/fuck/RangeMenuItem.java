package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The axis menu's item that shows the axis range (Automatic for an end that follows the data) and
 * opens the Edit Axis dialog.
 */
public class RangeMenuItem extends AxisAction implements ActionListener {
    private final AxisModel axis;

    public RangeMenuItem(AxisModel axis, Float min, Float max) {
        super(Messages.get("BIMenuAxis.MENU_RANGE", "Range: {0} to {1}", end(min), end(max)), (ActionListener) null, "BI_ACTION_COMMAND_EDIT_AXIS");
        this.axis = axis;
        addActionListener(this);
    }

    private static String end(Float value) {
        return value == null ? Messages.get("BIMenuAxis.automatic", "Automatic") : String.valueOf(value);
    }

    public void actionPerformed(ActionEvent e) {
        if (axis.isActive()) {
            axis.editAxis();
        }
    }
}
