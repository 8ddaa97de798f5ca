/*
 * Children node whose loadChildren adds nothing and leaves the given list untouched.
 */
package fuck;

import java.util.List;

final class EmptyChildrenNode extends ChildrenNode {
    EmptyChildrenNode(String child) {
        super(child);
    }

    @Override
    public final void loadChildren(List<String> children) {}
}
