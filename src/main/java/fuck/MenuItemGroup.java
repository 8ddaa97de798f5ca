package fuck;

import javax.swing.AbstractButton;

/** Menu items of which one at a time is selected. */
public class MenuItemGroup extends RadioGroup {
    public MenuItemGroup(AbstractButton... items) {
        super(items);
    }
}
