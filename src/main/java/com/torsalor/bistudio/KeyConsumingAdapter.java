/*
 * Key listener that marks every key press as consumed; typed and released events pass untouched.
 */
package com.torsalor.bistudio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyConsumingAdapter
extends KeyAdapter {
    KeyConsumingAdapter() {
    }

    public final void keyPressed(KeyEvent keyEvent) {
        keyEvent.consume();
    }
}
