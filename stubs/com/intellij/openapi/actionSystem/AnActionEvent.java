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

    private java.awt.event.InputEvent inputEvent;
    private String place;
    private int modifiers;

    /** The event of an input at a place (ActionPlaces), with its modifier keys. */
    public AnActionEvent(java.awt.event.InputEvent inputEvent, DataContext dataContext, String place, Presentation presentation,
                         ActionManager actionManager, int modifiers) {
        this(dataContext, presentation);
        this.inputEvent = inputEvent;
        this.place = place;
        this.modifiers = modifiers;
    }

    public java.awt.event.InputEvent getInputEvent() {
        return inputEvent;
    }

    public String getPlace() {
        return place;
    }

    public int getModifiers() {
        return modifiers;
    }
}
