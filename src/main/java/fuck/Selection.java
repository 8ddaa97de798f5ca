package fuck;

import java.util.ArrayList;
import java.util.List;

/**
 * What a studio window has selected: its chart (focused), or nodes of its sheet tree, the lead
 * node last.
 */
public class Selection {
    private final boolean chartFocused;
    private final List<NodeRef> nodes;

    public Selection(boolean chartFocused, List<NodeRef> nodes) {
        this.chartFocused = chartFocused;
        this.nodes = new ArrayList<NodeRef>(nodes);
    }

    public boolean isChartFocused() {
        return chartFocused;
    }

    public boolean isEmpty() {
        return nodes.isEmpty();
    }

    /** The node selected last; null when none is. */
    public NodeRef getLeadNode() {
        return nodes.isEmpty() ? null : nodes.get(nodes.size() - 1);
    }
}
