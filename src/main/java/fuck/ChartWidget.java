package fuck;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A dashboard widget showing a chart under its strip of filter labels; its spec keeps the
 * labels' fields by name, in order.
 */
public class ChartWidget extends JPanel {
    private final String id;
    private final FilterLabelsPanel labels = new FilterLabelsPanel();
    private List<String> filterSpecs = new ArrayList<String>();

    public ChartWidget(String id, Component chart) {
        super(new BorderLayout());
        this.id = id;
        add(labels, BorderLayout.NORTH);
        add(chart, BorderLayout.CENTER);
    }

    public String getId() {
        return id;
    }

    /** The panel of widgets this one is on; null while it is on none. */
    public WidgetPanel getWidgetPanel() {
        return (WidgetPanel) SwingUtilities.getAncestorOfClass(WidgetPanel.class, this);
    }

    public Component getLabelsComponent() {
        return labels;
    }

    public List<String> getFilterSpecs() {
        return filterSpecs;
    }

    public void setFilterSpecs(List<String> filterSpecs) {
        this.filterSpecs = filterSpecs;
    }
}
