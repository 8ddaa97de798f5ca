package fuck;

import java.awt.Component;

import javax.swing.JPanel;

/** The panel a dashboard's widgets are laid on. */
public class WidgetPanel extends JPanel {
    /** The widget with the id; null when none has it. */
    public ChartWidget findWidget(String id) {
        for (Component next : getComponents()) {
            if (next instanceof ChartWidget && ((ChartWidget) next).getId().equals(id)) {
                return (ChartWidget) next;
            }
        }
        return null;
    }
}
