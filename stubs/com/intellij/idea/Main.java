/*
 * Stand-in for the IntelliJ platform's com.intellij.idea.Main (not served): the program always runs
 * with its windows, never as a command-line tool.
 */
package com.intellij.idea;

public class Main {
    public static boolean isCommandLine() {
        return false;
    }
}
