package fuck;

import java.util.Arrays;

/** Places of a layout stacked one under the other. */
public class StackLayoutNode extends LayoutNode {
    public StackLayoutNode(LayoutNode... children) {
        super(COLUMN, null);
        this.children.addAll(Arrays.asList(children));
    }
}
