package com.torsalor.bistudio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/** Each tick of the pipette's timer reads the colour under the pointer again; a closed picker stops it. */
final class PipetteTimerListener implements ActionListener {
    private final MagnifyingColorPipette pipette;

    PipetteTimerListener(MagnifyingColorPipette pipette) {
        this.pipette = pipette;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (pipette.getPickerDialog() == null || !pipette.getPickerDialog().isShowing()) {
            ((Timer) e.getSource()).stop();
        }
        pipette.updatePicker();
    }
}
