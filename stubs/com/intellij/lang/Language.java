/*
 * Stand-in for the IntelliJ platform's com.intellij.lang.Language (not served): a language id.
 */
package com.intellij.lang;

public abstract class Language {
    public static final Language ANY = new Language("") {
    };
    private final String id;

    protected Language(String id) {
        this.id = id;
    }

    public String getID() {
        return id;
    }
}
