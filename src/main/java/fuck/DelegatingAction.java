/*
 * Swing action that forwards every actionPerformed call to its ActionTarget's perform method,
 * ignoring the event itself.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class DelegatingAction extends AbstractAction {
	private ActionTarget target;

	public DelegatingAction(ActionTarget forTarget)	{
		target = forTarget;
	}

	@Override
	public final void actionPerformed(ActionEvent ev) {
		target.perform();
	}
}
