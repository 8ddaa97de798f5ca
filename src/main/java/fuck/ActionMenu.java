package fuck;

import java.awt.Component;

import javax.swing.Action;

/**
 * A menu of the chart's context menus: a JideActionMenu that can also stand alone as a popup.
 */
public class ActionMenu extends JideActionMenu
{
	public ActionMenu(final String s)
	{
		super(s);
	}

	/** A submenu named and run by the action. */
	public ActionMenu(final Action action)
	{
		super("");
		setAction(action);
	}

	/** Shows this menu's items as a popup on the invoker, at x, y. */
	public void showPopup(final Component invoker, final int x, final int y)
	{
		getPopupMenu().show(invoker, x, y);
	}
}
