package com.torsalor.bistudio.filter;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Typing in the Top N size enables Apply. */
final class SizeKeyListener extends KeyAdapter {
    final TopNDialog dialog;

    SizeKeyListener(TopNDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void keyTyped(KeyEvent e) {
        dialog.setDirty(true);
    }
}
