/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.application.ApplicationManager (not
 * served).
 */
package com.intellij.openapi.application;

public class ApplicationManager {
    private static final Application APPLICATION = new Application();

    public static Application getApplication() {
        return APPLICATION;
    }
}
