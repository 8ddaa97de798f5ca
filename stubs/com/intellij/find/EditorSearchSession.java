/*
 * Stand-in for the IntelliJ platform's com.intellij.find.EditorSearchSession (not served): the find
 * bar session of an editor, shown above its text.
 */
package com.intellij.find;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import javax.swing.JScrollPane;

public class EditorSearchSession {
    private static final Key<EditorSearchSession> SESSION_KEY = Key.create("EditorSearchSession");
    private final FindModel findModel;
    private final SearchReplaceComponent component = new SearchReplaceComponent();

    private EditorSearchSession(FindModel findModel) {
        this.findModel = findModel;
    }

    public static EditorSearchSession get(Editor editor) {
        return editor == null ? null : editor.getUserData(SESSION_KEY);
    }

    public static EditorSearchSession start(Editor editor, FindModel findModel, Project project) {
        EditorSearchSession session = new EditorSearchSession(findModel);
        session.component.show(findModel);
        editor.putUserData(SESSION_KEY, session);
        // The platform places the find bar in the editor's header; this stub shows it only when
        // the editor's component is a JScrollPane, and nowhere otherwise.
        if (editor.getComponent() instanceof JScrollPane) {
            ((JScrollPane) editor.getComponent()).setColumnHeaderView(session.component);
        }
        return session;
    }

    public FindModel getFindModel() {
        return findModel;
    }

    public SearchReplaceComponent getComponent() {
        component.show(findModel);
        return component;
    }
}
