/*
 * Swing action that ignores its event and calls performAction on the ActionHost given to its
 * constructor.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ForwardingAction extends AbstractAction {
	final ActionHost f;

	ForwardingAction(final ActionHost f) {
		super();
		this.f = f;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		f.performAction();
	}
}
