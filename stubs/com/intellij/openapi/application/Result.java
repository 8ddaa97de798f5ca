/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.application.Result (not served): the
 * result of a command.
 */
package com.intellij.openapi.application;

public class Result<T> {
    protected T myResult;

    public final void setResult(T result) {
        myResult = result;
    }
}
