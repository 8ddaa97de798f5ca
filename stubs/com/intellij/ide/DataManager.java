/*
 * Stand-in for the IntelliJ platform's com.intellij.ide.DataManager (not served): the data context
 * of a component; the program has one default project.
 */
package com.intellij.ide;

import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.ProjectManager;

import java.awt.Component;

public class DataManager {
    private static final DataManager INSTANCE = new DataManager();
    private static final ProjectManager PROJECTS = new ProjectManager();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public DataContext getDataContext(Component component) {
        return dataId -> CommonDataKeys.PROJECT.getName().equals(dataId) ? PROJECTS.getDefaultProject() : null;
    }
}
