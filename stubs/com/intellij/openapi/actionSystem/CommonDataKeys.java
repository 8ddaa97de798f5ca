/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.actionSystem.CommonDataKeys (not served).
 */
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;

public class CommonDataKeys {
    public static final DataKey<Editor> EDITOR = DataKey.create("editor");
    public static final DataKey<Project> PROJECT = DataKey.create("project");
}
