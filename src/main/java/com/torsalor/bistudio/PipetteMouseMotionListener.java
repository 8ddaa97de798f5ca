/*
 * Keeps the magnifier on the pointer during a pick by calling updatePicker on every motion event.
 */
package com.torsalor.bistudio;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** The magnifier follows the pointer. */
final class PipetteMouseMotionListener extends MouseMotionAdapter {
    private final MagnifyingColorPipette pipette;

    PipetteMouseMotionListener(MagnifyingColorPipette pipette) {
        this.pipette = pipette;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        pipette.updatePicker();
    }

    /**
     * Moving with a button held down also updates the picker, so the magnifier keeps tracking the
     * pointer until the release.
     */
    @Override
    public void mouseDragged(MouseEvent e) {
        pipette.updatePicker();
    }
}
