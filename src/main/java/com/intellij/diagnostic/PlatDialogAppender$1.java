/*
 * Task queued by the dialog appender that hands one logging event to the shared error logger
 * through appendToLoggers.
 */
package com.intellij.diagnostic;

import com.intellij.openapi.diagnostic.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.spi.LoggingEvent;

final class PlatDialogAppender$1 implements Runnable {
    final LoggingEvent event;
    final PlatDialogAppender appender;

    PlatDialogAppender$1(PlatDialogAppender appender, LoggingEvent event) {
        this.appender = appender;
        this.event = event;
    }

    @Override
    public final void run() {
        try {
            List loggers;
            (loggers = new ArrayList()).add(PlatDialogAppender.errorLogger);
            this.appender.appendToLoggers(this.event, (ErrorLogger[])loggers.toArray(new ErrorLogger[loggers.size()]));
        } finally {
            // Decrementing in finally frees the pending slot taken in append even when appending
            // throws, so failures do not use up the cap.
            this.appender.pendingCount.decrementAndGet();
        }
    }
}
