/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.editor.actionSystem.EditorActionManager
 * (not served): the handler of each editor action id ("EditorEnter", "Find"...), which the
 * editors' keys run.
 */
package com.intellij.openapi.editor.actionSystem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EditorActionManager {
    private static final EditorActionManager INSTANCE = new EditorActionManager();
    private final Map<String, EditorActionHandler> handlers = new ConcurrentHashMap<>();

    public static EditorActionManager getInstance() {
        return INSTANCE;
    }

    public EditorActionHandler getActionHandler(String actionId) {
        return handlers.get(actionId);
    }

    public EditorActionHandler setActionHandler(String actionId, EditorActionHandler handler) {
        return handler == null ? handlers.remove(actionId) : handlers.put(actionId, handler);
    }
}
