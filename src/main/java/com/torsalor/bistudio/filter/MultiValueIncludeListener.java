package com.torsalor.bistudio.filter;

/** The check box list's values are struck through when excluded. */
final class MultiValueIncludeListener extends ListIncludeListener {
    MultiValueIncludeListener(CategoricalFilterEditorPane pane) {
        super(pane, pane.listComponent);
    }
}
