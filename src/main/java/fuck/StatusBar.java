/*
 * A status-line panel with one label for a text and an icon. Each setStatus restarts a one-shot
 * Swing timer that runs StatusLabelClearer on this bar five seconds later.
 */
package fuck;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * The status line at the bottom of a window; a message is cleared after a while.
 */
public final class StatusBar extends JPanel {
    /**
     * Delay in milliseconds before a shown message is cleared.
     */
    private static final int CLEAR_DELAY = 5000;
    final JLabel statusLabel = new JLabel(" ");
    private Timer clearTimer;

    private StatusBar() {
        super(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        add(statusLabel, BorderLayout.CENTER);
    }

    public static StatusBar create() {
        return new StatusBar();
    }

    public void setStatus(String text, Icon icon) {
        statusLabel.setIcon(icon);
        statusLabel.setText(text);
        // Stopping the previous timer keeps an older message's timer from clearing a newer message
        // early.
        if (clearTimer != null) {
            clearTimer.stop();
        }
        Timer timer = new Timer(CLEAR_DELAY, e -> new StatusLabelClearer(this).run());
        // The timer fires once per message rather than every five seconds.
        timer.setRepeats(false);
        clearTimer = timer;
        timer.start();
    }

    public String getStatusText() {
        return statusLabel.getText();
    }
}
