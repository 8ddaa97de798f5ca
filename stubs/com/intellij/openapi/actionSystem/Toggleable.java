/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.actionSystem.Toggleable (not served): a
 * marker of actions with an on/off state.
 */
package com.intellij.openapi.actionSystem;

public interface Toggleable {
    String SELECTED_PROPERTY = "selected";
}
