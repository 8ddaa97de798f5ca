/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.actionSystem.ex.ActionManagerEx (not
 * served): runs actions and tells its listeners after each.
 */
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActionManagerEx {
    private static final ActionManagerEx INSTANCE = new ActionManagerEx();
    private final List<AnActionListener> listeners = new CopyOnWriteArrayList<>();

    public static ActionManagerEx getInstanceEx() {
        return INSTANCE;
    }

    public void addAnActionListener(AnActionListener listener) {
        listeners.add(listener);
    }

    /** Updates the action and, when it is enabled, performs it and tells the listeners. */
    public void tryToExecute(AnAction action, AnActionEvent event) {
        action.update(event);
        if (!event.getPresentation().isEnabled()) {
            return;
        }
        action.actionPerformed(event);
        for (AnActionListener listener : listeners) {
            listener.afterActionPerformed(action, event.getDataContext(), event);
        }
    }
}
