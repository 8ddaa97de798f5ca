/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.diagnostic.ErrorLogger (not served): a
 * handler of logged errors.
 */
package com.intellij.openapi.diagnostic;

public interface ErrorLogger {
    boolean canHandle(IdeaLoggingEvent event);

    void handle(IdeaLoggingEvent event);
}
