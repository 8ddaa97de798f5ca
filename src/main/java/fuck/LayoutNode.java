package fuck;

import java.util.ArrayList;
import java.util.List;

/** One column, row or item (by its key) of a dashboard layout snapshot. */
public class LayoutNode {
    static final int COLUMN = 0;
    static final int ROW = 1;
    static final int ITEM = 2;

    final int kind;
    final String key;
    public final List<LayoutNode> children = new ArrayList<LayoutNode>();

    LayoutNode(int kind, String key) {
        this.kind = kind;
        this.key = key;
    }
}
