/*
 * Swaps the font of a card's list component when the card switches between including and excluding
 * values.
 */
package com.torsalor.bistudio.filter;

import fuck.IncludeListener;

import javax.swing.JComponent;

/** Excluded values are shown struck through. */
class ListIncludeListener implements IncludeListener {
    final CategoricalFilterEditorPane pane;
    final JComponent component;

    ListIncludeListener(CategoricalFilterEditorPane pane, JComponent component) {
        this.pane = pane;
        this.component = component;
    }

    public final void setInclude(boolean include) {
        // The flag is the inverse of include. The new font is derived from whatever font is set
        // now.
        component.setFont(FontUtil.deriveFont(component.getFont(), !include));
    }
}
