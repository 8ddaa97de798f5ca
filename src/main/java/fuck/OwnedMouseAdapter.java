/*
 * Mouse adapter that overrides no handlers and only keeps a reference to its owner.
 */
package fuck;

import java.awt.event.MouseAdapter;

final class OwnedMouseAdapter extends MouseAdapter {
	final MouseOwner owner;

	OwnedMouseAdapter(MouseOwner owner) {
		super();
		this.owner = owner;
	}

}
