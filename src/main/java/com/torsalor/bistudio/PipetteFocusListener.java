package com.torsalor.bistudio;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** The picker is cancelled when it loses the focus. */
final class PipetteFocusListener extends FocusAdapter {
    private final MagnifyingColorPipette pipette;

    PipetteFocusListener(MagnifyingColorPipette pipette) {
        this.pipette = pipette;
    }

    @Override
    public void focusLost(FocusEvent e) {
        pipette.cancelPipette();
    }
}
