package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.DeckComponent;
import com.torsalor.bistudio.model.DataField;
import java.awt.BorderLayout;

/**
 * The deck of a filtered field on the worksheet, showing its filter card; an inactive deck is one
 * the user has closed.
 */
public class FilterDeck extends DeckComponent implements FilterEditorHost {
    private final FilterEditorPane editorPane;
    private boolean active = true;

    public FilterDeck(String id, FilterEditorPane editorPane) {
        super(id);
        this.editorPane = editorPane;
        setLayout(new BorderLayout());
        add(editorPane, BorderLayout.CENTER);
    }

    @Override
    public FilterEditorPane getEditorPane() {
        return editorPane;
    }

    public DataField getField() {
        return editorPane.getField();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
