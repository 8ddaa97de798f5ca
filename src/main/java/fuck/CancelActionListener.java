/*
 * Action listener that ignores the event itself and calls its owning dialog's onCancel each time
 * it fires.
 */
package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener implements ActionListener {
	
	final CancelableDialog owner;
	
	CancelActionListener(CancelableDialog dialog) {
		
		super();
		
		this.owner = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		this.owner.onCancel();
	}
}
