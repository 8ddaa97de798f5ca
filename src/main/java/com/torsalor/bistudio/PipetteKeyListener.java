/*
 * Lets the keyboard end a pick from the magnifying pipette; only key presses are handled, and
 * every other key is ignored.
 */
package com.torsalor.bistudio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Enter takes the colour under the pointer, Escape cancels the picker. */
final class PipetteKeyListener extends KeyAdapter {
    private final MagnifyingColorPipette pipette;

    PipetteKeyListener(MagnifyingColorPipette pipette) {
        this.pipette = pipette;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Unlike a left mouse release, Enter picks without calling updatePicker first.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            pipette.pickAndClose();
        } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            pipette.cancelPipette();
        }
    }
}
