/*
 * Runnable that, when run, asks the focus component reported by the stored sheet change event to
 * take keyboard focus within its window.
 */
package com.torsalor.bistudio;

import fuck.SheetChangeEvent;

final class FocusRequester
implements Runnable {
    final SheetChangeEvent target;
    final StudioWindow owner;

    FocusRequester(StudioWindow window, SheetChangeEvent changeEvent) {
        this.owner = window;
        this.target = changeEvent;
    }

    @Override
    public final void run() {
        this.target.getFocusComponent().requestFocusInWindow();
    }
}
