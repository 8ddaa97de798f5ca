/*
 * Swing action with a title and icon that calls its owning panel's doRun whenever it fires,
 * ignoring the event.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class RunAction extends AbstractAction {
	
	final RunPanel owner;
	
	RunAction(RunPanel panel, String title, Icon icon) {
		
		super(title, icon);
		
		this.owner = panel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		this.owner.doRun();
	}
}
