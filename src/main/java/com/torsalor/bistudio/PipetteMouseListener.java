package com.torsalor.bistudio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/** A left click on the magnifier takes the colour under it; another button cancels. */
final class PipetteMouseListener extends MouseAdapter {
    private final MagnifyingColorPipette pipette;

    PipetteMouseListener(MagnifyingColorPipette pipette) {
        this.pipette = pipette;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            pipette.updatePicker();
            pipette.pickAndClose();
        } else {
            pipette.cancelPipette();
        }
    }
}
