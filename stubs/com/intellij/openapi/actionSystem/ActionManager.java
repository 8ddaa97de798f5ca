/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.actionSystem.ActionManager (not
 * served): the actions by id. "$Paste" pastes the clipboard into the component of the event's
 * data context.
 */
package com.intellij.openapi.actionSystem;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JComponent;

public class ActionManager {
    private static final ActionManager INSTANCE = new ActionManager();
    private final Map<String, AnAction> actions = new HashMap<>();

    protected ActionManager() {
        actions.put("$Paste", new AnAction() {
            @Override
            public void actionPerformed(AnActionEvent e) {
                Object component = e.getData(PlatformDataKeys.CONTEXT_COMPONENT);
                Action paste = component instanceof JComponent ? ((JComponent) component).getActionMap().get("paste-from-clipboard") : null;
                if (paste != null) {
                    paste.actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, ""));
                }
            }
        });
    }

    public static ActionManager getInstance() {
        return INSTANCE;
    }

    public AnAction getAction(String id) {
        return actions.get(id);
    }
}
