package fuck;

import com.jidesoft.swing.JideMenu;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * JideActionMenu
 */
public class JideActionMenu extends JideMenu
{
	
	/**
	 * コンストラクタ
	 * @param s label
	 */
	public JideActionMenu(final String s)
	{
		super(AxisAction.label(s));
		DialogUtils.installMenuStyle(this);
	}

	/**
	 * adds a menu item for the action
	 * @param action action
	 * @return menuItem
	 */
	public final JMenuItem addAction( final Action action )
	{
		// Each action is wrapped in its own AxisAction item. The added item is returned.
		JMenuItem menuItem = new AxisAction( action );
		return add( menuItem );
	}

	/**
	 * find item
	 * @param command command
	 * @return item
	 */
	public final Component findItemByCommand(final String command)
	{
		// Returns the first button whose action command equals command. Other components are
		// skipped, and a null command never matches.
		Component found = null;
		Component[] items = this.getMenuComponents();
		if ( items != null && items.length > 0 )
		{
			for ( Component item : items )
			{
				if ( item instanceof AbstractButton )
				{
					String actionCommand = ((AbstractButton)item).getActionCommand();
					if ( actionCommand != null && actionCommand.equals(command) ) {
						found = item;
						break;
					}
				}
			}
		}
		return found;
	}

    protected final void resetPopupWidths()
    {
        clearWidthProperties(getPopupMenu());
    }

    /**
     * clears the cached text and accelerator widths
     * @param popup popup
     */
    public static void clearWidthProperties(final JComponent popup)
    {
        if (popup != null)
        {
            // Putting null removes the cached value, so the popup recomputes its text and
            // accelerator widths.
            popup.putClientProperty("maxTextWidth", null);
            popup.putClientProperty("maxAccWidth", null);
        }
    }
}
