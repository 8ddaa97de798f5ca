package fuck;

import java.util.List;
import javax.swing.JPanel;

/** A panel that shows some of its labels. */
public abstract class LabelPanel extends JPanel {
    public abstract boolean isLabelShown(LabelItem label);

    public abstract List<LabelItem> getLabels();
}
