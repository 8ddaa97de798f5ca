/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.actionSystem.DataContext (not served):
 * data of an action's place, by data id.
 */
package com.intellij.openapi.actionSystem;

public interface DataContext {
    Object getData(String dataId);
}
