package fuck;

import javax.swing.Action;

/** Offers items as actions; its listener is told of the item chosen. */
public class ItemOwner {
    /** Told of the item chosen. */
    public interface ItemSelectionListener {
        void itemSelected(Item item);
    }

    ItemSelectionListener listener;

    public void setListener(ItemSelectionListener listener) {
        this.listener = listener;
    }

    /** An action named so that chooses the item. */
    public Action createAction(String name, Item item) {
        return new ItemAction(this, name, item);
    }
}
