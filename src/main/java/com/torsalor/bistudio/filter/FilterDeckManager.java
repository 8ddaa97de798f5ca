package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.model.DataField;
import fuck.DeckLayout;
import fuck.WorksheetPanel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.swing.BorderFactory;

/**
 * The filter decks of a worksheet, one per field on its Filters shelf, each showing the field's
 * filter card in the worksheet's deck layout.
 */
public class FilterDeckManager {
    private final WorksheetPanel panel;
    private final List<FilterDeck> decks = new ArrayList<FilterDeck>();

    public FilterDeckManager(WorksheetPanel panel) {
        this.panel = panel;
    }

    public List<FilterDeck> getDecks() {
        return new ArrayList<FilterDeck>(decks);
    }

    public FilterDeck getDeckFor(DataField field) {
        for (FilterDeck next : decks) {
            if (next.getEditorPane().getField().getName().equals(field.getName())) {
                return next;
            }
        }
        return null;
    }

    /** The decks of those of the fields that have one. */
    public List<FilterDeck> getFilterDecks(List<DataField> fields) {
        List<FilterDeck> result = new ArrayList<FilterDeck>();
        for (DataField next : fields) {
            FilterDeck deck = getDeckFor(next);
            if (deck != null) {
                result.add(deck);
            }
        }
        return result;
    }

    /** Makes the field's deck when it has none, and shows an active deck that is not shown. */
    public void addFilterDeck(DataField field) {
        FilterDeck deck = getDeckFor(field);
        if (deck == null) {
            deck = new FilterDeck("Filter:" + field.getName(), createEditor(field)); //$NON-NLS-1$
            deck.setBorder(BorderFactory.createTitledBorder(field.getDisplayName()));
            decks.add(deck);
        }
        if (deck.isActive() && !panel.getFieldLayout().contains(deck)) {
            panel.getFieldLayout().add(deck, DeckLayout.DEFAULT_POSITION);
        }
    }

    /** Makes the field's deck again, its card reading the field's filter as it is now. */
    public void updateFilterDeck(DataField field) {
        removeDeck(getDeckFor(field));
        addFilterDeck(field);
    }

    /** Decks for just these fields: those of other fields go, missing ones are made. */
    public void loadFilters(List<DataField> fields) {
        for (FilterDeck next : getDecks()) {
            if (!containsName(fields, next.getEditorPane().getField())) {
                removeDeck(next);
            }
        }
        for (DataField next : fields) {
            addFilterDeck(next);
        }
    }

    public void reset() {
        for (FilterDeck next : getDecks()) {
            removeDeck(next);
        }
    }

    private static boolean containsName(List<DataField> fields, DataField field) {
        for (DataField next : fields) {
            if (next.getName().equals(field.getName())) {
                return true;
            }
        }
        return false;
    }

    private void removeDeck(FilterDeck deck) {
        if (deck != null) {
            decks.remove(deck);
            panel.getFieldLayout().remove(deck);
        }
    }

    /** A value list card for a filtered field, an all-values card for one without a filter. */
    public FilterEditorPane createEditor(DataField field) {
        if (!field.hasFilter()) {
            FilterEditorPane pane = new AllValuesFilterEditorPane(panel.getModel());
            pane.initialize(field, Collections.<BIFilterFactory>emptyList());
            return pane;
        }
        ValueListFilter pane = new ValueListFilter(panel.getModel());
        pane.initialize(field, Collections.<BIFilterFactory>singletonList(new SingleValueListFactory(pane)));
        return pane;
    }
}
