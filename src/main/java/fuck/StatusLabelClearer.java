/*
 * Runnable that clears the status bar label's icon and sets its text to a single space.
 */
package fuck;

final class StatusLabelClearer implements Runnable {
    final StatusBar owner;

    StatusLabelClearer(StatusBar owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.statusLabel.setIcon(null);
        this.owner.statusLabel.setText(" ");
    }
}
