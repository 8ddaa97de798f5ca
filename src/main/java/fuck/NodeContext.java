package fuck;

/** What a group node of a session tree shows: its label and tooltip. */
public class NodeContext {
    public final String label;
    public final String tooltip;

    public NodeContext(String label, String tooltip) {
        this.label = label;
        this.tooltip = tooltip;
    }
}
