/*
 * Swing action that closes a result dialog, marking the outcome as affirmed and then hiding and
 * disposing the dialog.
 */
package fuck;

import com.jidesoft.dialog.StandardDialog;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Close dialog action
 */
final class CloseDialogAction extends AbstractAction {
	
	final ResultDialog dialog;
	
	CloseDialogAction(ResultDialog resultDialog, String name) {
		
		super(name);
		
		this.dialog = resultDialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		// The result is set before hiding and disposing, so it is already in place once the dialog
		// closes.
		this.dialog.setDialogResult(StandardDialog.RESULT_AFFIRMED);
		this.dialog.setVisible(false);
		this.dialog.dispose();
	}
}
