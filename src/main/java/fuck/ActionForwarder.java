/*
 * Adapts an AWT action listener so that each action event calls the stored owner's onAction,
 * without passing the event on.
 */
package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder
implements ActionListener
{
	final ActionOwner2 owner;

	ActionForwarder( final ActionOwner2 owner )
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed( final ActionEvent event )
	{
		owner.onAction();
	}
}
