/*
 * Pairs an editor pane with a factory. The host-based constructor takes the pane's current factory
 * once, so later factory changes in the pane are not reflected in the pair.
 */
package com.torsalor.bistudio.filter;

/**
 * Contains Factory and FilterEditorPane pair.
 *
 */
public class FilterEditorPair {

    private final FilterEditorPane editorPane;
    private final BIFilterFactory factory;

    public FilterEditorPair(FilterEditorHost editorHost) {
        editorPane = editorHost.getEditorPane();
        factory = editorPane.getCurrentFactory();
    }

    public FilterEditorPair(FilterEditorPane pane, BIFilterFactory current) {
        editorPane = pane;
        factory = current;
    }

    public final FilterEditorPane getEditorPane() {
        return editorPane;
    }

    public final BIFilterFactory getFactory() {
        return factory;
    }
}
