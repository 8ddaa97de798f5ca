/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.application.Application (not served):
 * the application's message bus.
 */
package com.intellij.openapi.application;

import com.intellij.util.messages.MessageBus;

public class Application {
    private final MessageBus messageBus = new MessageBus();

    public MessageBus getMessageBus() {
        return messageBus;
    }
}
