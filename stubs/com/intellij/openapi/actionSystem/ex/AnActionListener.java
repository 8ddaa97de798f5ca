/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.actionSystem.ex.AnActionListener (not
 * served): told after an action has run.
 */
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;

public interface AnActionListener {
    void afterActionPerformed(AnAction action, DataContext dataContext, AnActionEvent event);
}
