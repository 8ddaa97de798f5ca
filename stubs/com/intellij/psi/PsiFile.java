/*
 * Stand-in for the IntelliJ platform's com.intellij.psi.PsiFile (not served): the root element of
 * a file.
 */
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;

public interface PsiFile extends PsiElement {
    FileType getFileType();
}
