/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.actionSystem.AnActionEvent (not served):
 * an action's data context and presentation.
 */
package com.intellij.openapi.actionSystem;

public class AnActionEvent {
    private final DataContext dataContext;
    private final Presentation presentation;

    public AnActionEvent(DataContext dataContext, Presentation presentation) {
        this.dataContext = dataContext;
        this.presentation = presentation;
    }

    public <T> T getData(DataKey<T> key) {
        return key.getData(dataContext);
    }

    public DataContext getDataContext() {
        return dataContext;
    }

    public Presentation getPresentation() {
        return presentation;
    }
}
