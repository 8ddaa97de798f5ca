package com.torsalor.bistudio.filter;

/** What shows a filter card. */
public interface FilterEditorHost {
    FilterEditorPane getEditorPane();
}
