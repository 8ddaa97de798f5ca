/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.project.DumbAware (not served): marks
 * an action that may run while indexes are built.
 */
package com.intellij.openapi.project;

public interface DumbAware {
}
