/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.command.CommandProcessor (not served):
 * names the command being run (for undo).
 */
package com.intellij.openapi.command;

public class CommandProcessor {
    private static final CommandProcessor INSTANCE = new CommandProcessor();
    private String currentCommandName;

    public static CommandProcessor getInstance() {
        return INSTANCE;
    }

    public String getCurrentCommandName() {
        return currentCommandName;
    }

    public void setCurrentCommandName(String name) {
        currentCommandName = name;
    }
}
