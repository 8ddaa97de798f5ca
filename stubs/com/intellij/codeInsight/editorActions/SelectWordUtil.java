/*
 * Stand-in for the IntelliJ platform's com.intellij.codeInsight.editorActions.SelectWordUtil (not
 * served): the character test of word selection.
 */
package com.intellij.codeInsight.editorActions;

public class SelectWordUtil {
    public interface CharCondition {
        boolean value(char ch);
    }
}
