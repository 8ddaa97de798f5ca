/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.application.ex.ApplicationEx (not
 * served): only the save switch the Options dialog turns back on.
 */
package com.intellij.openapi.application.ex;

public class ApplicationEx {
    private boolean doNotSave;

    public void doNotSave(boolean value) {
        this.doNotSave = value;
    }

    public boolean isDoNotSave() {
        return doNotSave;
    }
}
