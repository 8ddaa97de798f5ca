/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.actionSystem.ex.ActionManagerEx (not
 * served): the registered actions by id; runs actions and tells its listeners after each.
 */
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActionManagerEx {
    private static final ActionManagerEx INSTANCE = new ActionManagerEx();
    private final List<AnActionListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, AnAction> actions = new ConcurrentHashMap<>(Map.of("EditorPopupMenu", new DefaultActionGroup()));

    public static ActionManagerEx getInstanceEx() {
        return INSTANCE;
    }

    /** The action registered under the id; "EditorPopupMenu" is the editors' popup menu group. */
    public AnAction getAction(String id) {
        return actions.get(id);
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
