package fuck;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of an options tree, with the rows under it.
 */
public abstract class OptionBase {
    private final List<OptionBase> children = new ArrayList<>();

    public void add(OptionBase child) {
        children.add(child);
    }

    public int getChildCount() {
        return children.size();
    }

    public OptionBase getChildAt(int index) {
        return children.get(index);
    }

    public abstract Object getValueAt(int column);
}
