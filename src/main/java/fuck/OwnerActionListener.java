/*
 * Listener that, on any action event, reads the ValueField's current value and passes it straight
 * back to applyValue.
 */
package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener implements ActionListener {
	final ValueField f;
	
	OwnerActionListener(final ValueField f) {
		this.f = f;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		f.applyValue(f.getValue());
	}
}
