package fuck;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** The editor of a tree node, under the node's name. */
public class EditorPanel extends JPanel {
    private final TreeNodeBase node;

    public EditorPanel(TreeNodeBase node) {
        super(new BorderLayout());
        this.node = node;
        add(new JLabel(node.getName()), BorderLayout.NORTH);
    }

    public final TreeNodeBase getNode() {
        return node;
    }
}
