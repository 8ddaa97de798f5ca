package com.torsalor.bistudio.marks.component;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Creates a mouse adapter
 * 
 */
final class HoverMouseListener extends MouseAdapter {
    final HoverActionLabel button;
    /**
     * Constructor
     * 
     * @param button
     *            Hover button to handle
     */
    HoverMouseListener(HoverActionLabel button) {
        super();
        this.button = button;
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
        // Hover state is set only while the button is enabled.
        if (button.isEnabled()) {
            button.setHover(true);
        }
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        button.setHover(false);
    }
    @Override
    public final void mouseClicked(MouseEvent e) {
        // Clicks do nothing without an action. The event's source is the hover button itself.
        if (button.isEnabled() && button.action != null) {
            button.action.actionPerformed(new ActionEvent(button, 1000, null));
        }
    }
}
