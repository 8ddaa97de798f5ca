package com.intellij.diagnostic;

import com.intellij.openapi.diagnostic.ErrorLogger;
import com.intellij.openapi.diagnostic.IdeaLoggingEvent;

import fuck.AppLogger;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

public final class PlatDefaultIdeaErrorLogger implements ErrorLogger {
    private static final AppLogger fallbackHandler = AppLogger.getInstance();

    /**
     * Claims only critical errors and leaves everything else to other loggers.
     */
    public final boolean canHandle(IdeaLoggingEvent event) {
        return isCriticalError(event.getThrowable());
    }

    public final void handle(IdeaLoggingEvent event) {
        try {
            Throwable throwable;
            if (isCriticalError(throwable = event.getThrowable())) {
                showOutOfMemoryDialog(throwable);
            }
        } catch (Throwable e) {
            fallbackHandler.error(e);
        }

    }

    private static boolean isCriticalError(Throwable throwable) {
        // Critical means any OutOfMemoryError, or a VirtualMachineError whose message mentions
        // CodeCache.
        if((throwable instanceof OutOfMemoryError) || (throwable instanceof VirtualMachineError && throwable.getMessage() != null && throwable.getMessage().contains("CodeCache"))) {
            return true;
        }
        return false;
    }

    private static void showOutOfMemoryDialog(Throwable throwable) throws InterruptedException, InvocationTargetException {
        // Runs the dialog code on the event thread and waits for it. Interrupt and invocation
        // failures reach the catch in handle.
        // The dialog appender already runs its loggers on the event thread, where invokeAndWait
        // would throw.
        if (SwingUtilities.isEventDispatchThread()) {
            new PlatDefaultIdeaErrorLogger$1(throwable).run();
            return;
        }
        SwingUtilities.invokeAndWait(new PlatDefaultIdeaErrorLogger$1(throwable));
    }
}
