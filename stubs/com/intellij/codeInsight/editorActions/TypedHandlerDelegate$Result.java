/*
 * Stand-in for the IntelliJ platform's com.intellij.codeInsight.editorActions.TypedHandlerDelegate.Result
 * (not served), under the name the project's code gives it: whether later typed-character handlers
 * run.
 */
package com.intellij.codeInsight.editorActions;

public enum TypedHandlerDelegate$Result {
    STOP, CONTINUE, DEFAULT
}
