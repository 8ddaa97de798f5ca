/*
 * Runnable that shows an error dialog over the active window, with a low-memory message from the
 * bundle and the given throwable.
 */
package com.intellij.diagnostic;

import com.common.ui.util.ErrorDialog;
import com.intellij.util.ui.UIUtil;

import fuck.MessageBundle;

final class PlatDefaultIdeaErrorLogger$1 implements Runnable {
    final Throwable throwable;

    PlatDefaultIdeaErrorLogger$1(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final void run() {
        String message = MessageBundle.get("PlatDefaultIdeaErrorLogger.out.of.memory.dialog.message", "Very Low on Memory");
        ErrorDialog.show(UIUtil.getActiveWindow(), message, this.throwable);
    }
}
