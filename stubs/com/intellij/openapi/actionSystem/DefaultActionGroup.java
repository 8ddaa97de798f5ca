/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.actionSystem.DefaultActionGroup (not
 * served): a list of actions, such as a popup menu's.
 */
package com.intellij.openapi.actionSystem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultActionGroup extends AnAction {
    private final List<AnAction> children = new CopyOnWriteArrayList<>();

    public void add(AnAction action) {
        children.add(action);
    }

    public AnAction[] getChildren(AnActionEvent e) {
        return children.toArray(new AnAction[0]);
    }

    public void actionPerformed(AnActionEvent e) {
    }
}
