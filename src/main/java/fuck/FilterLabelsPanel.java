/*
 * Lays out filter labels left-aligned in a flow, so they wrap in the order they were added;
 * getLabels reads them back from the panel's children instead of keeping its own list.
 */
package fuck;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/** A dashboard widget's strip of filter labels, in their order. */
public class FilterLabelsPanel extends JPanel {
    public FilterLabelsPanel() {
        super(new FlowLayout(FlowLayout.LEFT));
    }

    public List<FilterLabel> getLabels() {
        List<FilterLabel> labels = new ArrayList<FilterLabel>();
        // Only FilterLabel children are returned; any other component added to the panel is
        // skipped.
        for (Component next : getComponents()) {
            if (next instanceof FilterLabel) {
                labels.add((FilterLabel) next);
            }
        }
        return labels;
    }

    public void addLabel(FilterLabel label) {
        add(label);
    }

    public void removeLabels(List<? extends FilterLabel> labels) {
        for (FilterLabel next : labels) {
            remove(next);
        }
    }
}
