/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.application.ex.ApplicationManagerEx
 * (not served): holds the one application object.
 */
package com.intellij.openapi.application.ex;

public class ApplicationManagerEx {
    private static final ApplicationEx application = new ApplicationEx();

    public static ApplicationEx getApplicationEx() {
        return application;
    }
}
