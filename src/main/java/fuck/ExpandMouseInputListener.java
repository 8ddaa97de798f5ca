/*
 * Puts the header's own mouse handling in front of the table UI listener for presses, releases and
 * drags.
 */
package fuck;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;

/**
 * The header table's mouse handling put before the table UI's own listener, which gets what the
 * header leaves unconsumed.
 */
public class ExpandMouseInputListener extends HeaderTableMouseListener {
    private final MouseInputListener ui;

    public ExpandMouseInputListener(HeaderTable table, MouseInputListener ui) {
        super(table);
        this.ui = ui;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // A press that the header handling consumes stops here, so the UI listener never sees it;
        // releases and drags always go on to both.
        super.mousePressed(e);
        if (!e.isConsumed()) {
            ui.mousePressed(e);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        super.mouseReleased(e);
        ui.mouseReleased(e);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Clicks and moves bypass the header handling and go straight to the UI listener.
        ui.mouseClicked(e);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        super.mouseDragged(e);
        ui.mouseDragged(e);
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        ui.mouseMoved(e);
    }
}
