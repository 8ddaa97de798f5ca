package com.torsalor.bistudio.filter;

import javax.swing.JComboBox;

/** The drop-down's values are struck through when excluded. */
final class ComboIncludeListener extends ListIncludeListener {
    ComboIncludeListener(CategoricalFilterEditorPane pane, JComboBox combo) {
        super(pane, combo);
    }
}
