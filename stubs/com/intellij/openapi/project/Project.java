/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.project.Project (not served). The
 * program has one default project and asks nothing of it.
 */
package com.intellij.openapi.project;

public interface Project {
}
