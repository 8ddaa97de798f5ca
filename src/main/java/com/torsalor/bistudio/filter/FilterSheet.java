package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.filter.shared.SharedFilterType;

import fuck.Messages;
import fuck.SheetContext;

import javax.swing.JPopupMenu;

/**
 * The menu of a filter deck: the items of its card, then how the field's filter is shared with the
 * other worksheets of the data source ("Only This Worksheet" once it is shared).
 */
public class FilterSheet extends JPopupMenu {
    final FilterDeckManager filterPanel;
    final FilterDeck deck;

    public FilterSheet(FilterDeckManager filterPanel, FilterDeck deck) {
        this.filterPanel = filterPanel;
        this.deck = deck;
        deck.getEditorPane().populateMenu(this);
        SheetContext context = filterPanel.getContext();
        if (context == null) {
            return;
        }
        if (getComponentCount() > 0) {
            addSeparator();
        }
        context.getDataSource().getSharedFilters().populateMenu(this, context, deck.getField());
        if (context.getDataSource().getSharedFilters().getType(deck.getField()) != SharedFilterType.NotShared) {
            add(new ApplySheetAction(this, Messages.get("FilterSheet.onlyThisWorksheet", "Only This Worksheet")));
        }
    }
}
