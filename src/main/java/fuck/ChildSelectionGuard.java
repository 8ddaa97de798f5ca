/*
 * A selection filter bound to a SelectionHost that reports every item as not selectable.
 */
package fuck;

final class ChildSelectionGuard extends SelectionFilter {

    final SelectionHost owner;

    ChildSelectionGuard(SelectionHost owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected final boolean isSelectable() {
        return false;
    }
}
