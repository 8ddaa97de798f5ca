package fuck;

import java.util.Arrays;

/** Places of a layout side by side, split left to right. */
public class SplitLayoutNode extends LayoutNode {
    public SplitLayoutNode(LayoutNode... children) {
        super(ROW, null);
        this.children.addAll(Arrays.asList(children));
    }
}
