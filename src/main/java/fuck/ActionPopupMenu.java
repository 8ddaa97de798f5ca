/*
 * Popup menu whose add(Action) wraps each action in an AxisAction before passing it to the JIDE
 * popup menu's own add.
 */
package fuck;

import com.jidesoft.swing.JidePopupMenu;

import javax.swing.Action;
import javax.swing.JMenuItem;

public class ActionPopupMenu extends JidePopupMenu
{

	public ActionPopupMenu()
	{
	}

	public ActionPopupMenu(String label)
	{
		super(label);
	}

	@Override
	public JMenuItem add(Action action)
	{
		return super.add(new AxisAction(action));
	}
}
