/*
 * Stand-in for the IntelliJ platform's com.intellij.psi.impl.file.impl.FileManagerImpl (not
 * served): the called key only.
 */
package com.intellij.psi.impl.file.impl;

import com.intellij.openapi.util.Key;

public class FileManagerImpl {
    public static final Key<Boolean> NO_PSI_FILE_EDITOR = Key.create("NO_PSI_FILE_EDITOR");
}
