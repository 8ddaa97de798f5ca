/*
 * Clears the panel's error each time the watched selection changes.
 */
package fuck;

final class ErrorClearingListener implements SelectionListener {

	final ValidatingPanel panel;

	ErrorClearingListener(final ValidatingPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void selectionChanged() {
		this.panel.clearError();
	}
}
