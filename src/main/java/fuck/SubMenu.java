package fuck;

/**
 * A submenu of a chart context menu.
 */
public class SubMenu extends ActionMenu
{
	public SubMenu(final String s)
	{
		super(s);
	}
}
