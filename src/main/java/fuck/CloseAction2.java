/*
 * Action with an icon that, when performed, calls close on the ClosablePanel given to its
 * constructor.
 */
package fuck;

import javax.swing.Icon;

final class CloseAction2 extends NamedAction {
	final ClosablePanel closeable;

	CloseAction2(final ClosablePanel c, Icon icon) {
		super(icon);
		this.closeable = c;
	}

	@Override
	public final void action() {
		closeable.close();
	}
}
