/*
 * Stand-in for the IntelliJ platform's com.intellij.openapi.fileTypes.LanguageFileType (not served).
 */
package com.intellij.openapi.fileTypes;

import com.intellij.lang.Language;

/**
 * A file type fixed to one language at construction.
 */
public abstract class LanguageFileType implements FileType {
    private final Language language;

    protected LanguageFileType(Language language) {
        this.language = language;
    }

    public final Language getLanguage() {
        return language;
    }
}
