/*
 * Stand-in for the IntelliJ platform's com.intellij.diagnostic.DialogAppender (not served): a log4j
 * appender that hands logged errors to error loggers.
 */
package com.intellij.diagnostic;

import com.intellij.openapi.diagnostic.ErrorLogger;
import com.intellij.openapi.diagnostic.IdeaLoggingEvent;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.ThrowableInformation;

public abstract class DialogAppender extends AppenderSkeleton {
    /** Gives the event to each logger that can handle it. */
    void appendToLoggers(LoggingEvent event, ErrorLogger[] loggers) {
        ThrowableInformation info = event.getThrowableInformation();
        IdeaLoggingEvent ideaEvent = new IdeaLoggingEvent(String.valueOf(event.getMessage()), info == null ? null : info.getThrowable());
        for (ErrorLogger logger : loggers) {
            if (logger.canHandle(ideaEvent)) {
                logger.handle(ideaEvent);
            }
        }
    }

    public boolean requiresLayout() {
        return false;
    }

    public void close() {
    }
}
