package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.model.DataField;
import fuck.DeckLayout;
import fuck.SheetContext;
import fuck.Worksheet;
import fuck.WorksheetPanel;
import fuck.Messages;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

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
            MenuListener menu = new MenuListener(deck);
            deck.addMouseListener(menu);
            JButton button = new JButton("\u25be"); //$NON-NLS-1$
            button.setMargin(new Insets(0, 2, 0, 2));
            button.setToolTipText(Messages.get("FilterDeckManager.menu", "Filter menu"));
            button.addActionListener(menu);
            JPanel bar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
            bar.add(button);
            deck.add(bar, BorderLayout.NORTH);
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

    /**
     * The shared filter of the field changed on another sheet: a card that does not follow it in
     * place (a FilterPanel does) is made again.
     */
    public void followFilter(DataField field) {
        FilterDeck deck = getDeckFor(field);
        if (deck != null && !(deck.getEditorPane() instanceof FilterPanel)) {
            updateFilterDeck(field);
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
            if (deck.getEditorPane() instanceof FilterPanel) {
                ((FilterPanel) deck.getEditorPane()).release();
            }
            decks.remove(deck);
            panel.getFieldLayout().remove(deck);
        }
    }

    /** The sheet the decks are on; null while the worksheet has none. */
    public Worksheet getActiveSheet() {
        return panel.getSheet();
    }

    public SheetContext getContext() {
        return getActiveSheet() == null ? null : new SheetContext(getActiveSheet());
    }

    /**
     * The card of a field on the Filters shelf, its filter made first when it has none: a range
     * card for a continuous field (a date range card for dates), else a value list card (check box
     * list or single list).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public FilterEditorPane createEditor(DataField field) {
        if (!field.hasFilter()) {
            FilterBuilder.initFilter(field);
        }
        if (!field.hasFilter()) {
            FilterEditorPane pane = new AllValuesFilterEditorPane(panel.getModel());
            pane.initialize(field, Collections.<BIFilterFactory>emptyList());
            return pane;
        }
        if (field.isRangeFilter()) {
            RangeFilterPanel pane = field.isDateType() ? new DateRangePanel(panel.getModel()) : new RangeFilterPanel(panel.getModel());
            pane.initialize(field, field.isDateType()
                    ? Arrays.<BIFilterFactory>asList(new BetweenRangeFilterFactory(pane), new StartingDateFilterFactory(pane), new RelativeDateFilterFactory(pane))
                    : new ArrayList<BIFilterFactory>((List) FilterBuilder.createRangeFactories(pane)));
            return pane;
        }
        ValueListFilter pane = new ValueListFilter(panel.getModel());
        pane.initialize(field, Arrays.<BIFilterFactory>asList(new InListFilterFactory(pane), new SingleValueListFactory(pane)));
        return pane;
    }

    /** A right click on a deck, or its menu button, shows its menu. */
    private final class MenuListener extends MouseAdapter implements ActionListener {
        private final FilterDeck deck;

        MenuListener(FilterDeck deck) {
            this.deck = deck;
        }

        @Override
        public void mousePressed(MouseEvent e) {
            mouseReleased(e);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            if (e.isPopupTrigger()) {
                new FilterSheet(FilterDeckManager.this, deck).show(deck, e.getX(), e.getY());
            }
        }

        public void actionPerformed(ActionEvent e) {
            Component button = (Component) e.getSource();
            new FilterSheet(FilterDeckManager.this, deck).show(button, 0, button.getHeight());
        }
    }
}
