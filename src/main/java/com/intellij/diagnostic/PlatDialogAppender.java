/*
 * Log4j appender that turns events at ERROR level and above into tasks queued on the event thread.
 * It does this only in a loaded application that is not running from the command line, with at
 * most five tasks pending at once.
 */
package com.intellij.diagnostic;

import com.intellij.idea.IdeaApplication;
import com.intellij.idea.Main;
import com.intellij.openapi.diagnostic.ErrorLogger;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;
import org.jetbrains.annotations.NotNull;

public final class PlatDialogAppender extends DialogAppender {
    static final ErrorLogger errorLogger = new PlatDefaultIdeaErrorLogger();
    private static final int MAX_PENDING_DIALOGS = 5;
    final AtomicInteger pendingCount = new AtomicInteger();

    protected final synchronized void append(@NotNull LoggingEvent event) {
        if(event.getLevel().isGreaterOrEqual(Level.ERROR) && !Main.isCommandLine() && IdeaApplication.isLoaded()) {
            PlatDialogAppender$1 task = new PlatDialogAppender$1(this, event);
            // Example: with five tasks pending, a sixth event raises the count to 6, which is
            // above the limit, so the count is put back to 5 and the event is dropped.
            if(this.pendingCount.addAndGet(1) > MAX_PENDING_DIALOGS) {
                this.pendingCount.decrementAndGet();
            } else {
                SwingUtilities.invokeLater(task);
            }
        }
    }
}
