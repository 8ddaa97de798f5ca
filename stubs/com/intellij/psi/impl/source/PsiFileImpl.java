/*
 * Stand-in for the IntelliJ platform's com.intellij.psi.impl.source.PsiFileImpl (not served): the
 * root of a file's tree.
 */
package com.intellij.psi.impl.source;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.tree.IElementType;

/**
 * Built straight from type and text, unlike the platform's abstract PsiFileImpl.
 */
public class PsiFileImpl extends PsiElementBase implements PsiFile {
    private static final IElementType FILE = new IElementType("FILE", null);
    private final FileType fileType;

    public PsiFileImpl(FileType fileType, CharSequence text) {
        super(FILE, text, new TextRange(0, text.length()));
        this.fileType = fileType;
    }

    public FileType getFileType() {
        return fileType;
    }
}
