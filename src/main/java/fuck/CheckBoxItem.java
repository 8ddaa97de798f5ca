package fuck;

import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

/**
 * A check box entry of a menu that sends its command string to the handler when toggled.
 */
public class CheckBoxItem extends JCheckBoxMenuItem
{
	public CheckBoxItem(final String text)
	{
		super(AxisAction.label(text));
	}

	public CheckBoxItem(final String text, final ActionListener handler, final String command)
	{
		this(text, handler, command, false);
	}

	public CheckBoxItem(final String text, final ActionListener handler, final String command, final boolean selected)
	{
		super(AxisAction.label(text), selected);
		setActionCommand(command);
		if (handler != null)
		{
			addActionListener(handler);
		}
	}
}
