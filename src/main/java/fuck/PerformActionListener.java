/*
 * Action listener that ignores the event's details and calls perform on its owner for every action
 * it receives.
 */
package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener
 * 
 *
 */
final class PerformActionListener implements ActionListener {

	/* Properties */
	final ActionOwner owner;

	/* Constructors */
	PerformActionListener(ActionOwner owner) {
		this.owner = owner;
	}

	/* Override Methods */
	/* (inherited Javadoc) */
	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.perform();
	}
}
