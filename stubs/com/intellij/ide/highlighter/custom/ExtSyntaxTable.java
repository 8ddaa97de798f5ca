/*
 * Stand-in for the patched IntelliJ platform's com.intellij.ide.highlighter.custom.ExtSyntaxTable
 * (not served): a SyntaxTable with the keyword groups 5 to 7 (added by aiE, aiF and aiG).
 */
package com.intellij.ide.highlighter.custom;

import java.util.Set;
import java.util.TreeSet;

public class ExtSyntaxTable extends SyntaxTable {
    private final Set<String> keywords5 = new TreeSet<>();
    private final Set<String> keywords6 = new TreeSet<>();
    private final Set<String> keywords7 = new TreeSet<>();

    public void aiE(String keyword) {
        keywords5.add(keyword);
    }

    public void aiF(String keyword) {
        keywords6.add(keyword);
    }

    public void aiG(String keyword) {
        keywords7.add(keyword);
    }

    public Set<String> getKeywords5() {
        return keywords5;
    }

    public Set<String> getKeywords6() {
        return keywords6;
    }

    public Set<String> getKeywords7() {
        return keywords7;
    }
}
