package com.torsalor.bistudio.marks;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.ChartEditor;
import com.torsalor.bistudio.databindings.BIDeckData;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldRole;
import fuck.DeckEntry;
import fuck.DeckItem;
import fuck.DeckLayout;
import fuck.LegendItem;
import fuck.MarkDropShelf;
import fuck.ShelfItem;
import fuck.WorksheetPanel;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * The marks of a worksheet: its Color, Size and Shape decks, shown as an accordion in the marks
 * panel (a deck's button, then the fields mapped to it), and the legend of each mapped field,
 * placed in the worksheet's deck layout unless the user removed it. Each change of the chart
 * brings the decks and legends in line with the fields its mark model maps.
 */
public class MarksDeckManager implements PropertyChangeListener {
    private static final String[] NAMES = { "Color", "Size", "Shape" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    private static final FieldRole[] ROLES = { FieldRole.HIDDEN_COLOR_FIELD, FieldRole.HIDDEN_SIZE_FIELD, FieldRole.HIDDEN_SHAPE_FIELD };
    private static final BIItemType[] TYPES = { BIItemType.ColorMark, BIItemType.SizeMark, BIItemType.ShapeMark };
    private static final LegendKind[] KINDS = { LegendKind.ColorLegend, LegendKind.SizeLegend, LegendKind.ShapeLegend };
    private static final String[] PREFIXES = { "Color: ", "Size: ", "Shape: " }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    private final ChartHost host;
    private final DeckLayout layout;
    private final JPanel panel;
    private final List<MarkDeck> decks = Arrays.<MarkDeck>asList(new ColorMarker(), new SizeMark(), new ShapeMark());
    private final List<LegendFrame> legends = new ArrayList<LegendFrame>();
    private final List<LegendItem> items = new ArrayList<LegendItem>();
    private final List<DeckEntry> markEntries = new ArrayList<DeckEntry>();
    private final Set<String> removed = new LinkedHashSet<String>();
    private final Map<Component, MarkDeck> views = new HashMap<Component, MarkDeck>();
    private final List<JLabel> fieldLabels = new ArrayList<JLabel>();
    private String selectedItem;
    private Integer selectedField;

    public MarksDeckManager(ChartEditor window, ChartHost host, DeckLayout layout, JPanel panel) {
        this.host = host;
        this.layout = layout;
        this.panel = panel;
        refreshDecks();
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        refreshDecks();
    }

    /** The decks, legends and items follow the fields the mark model maps to each deck. */
    public void refreshDecks() {
        List<LegendItem> oldItems = new ArrayList<LegendItem>(items);
        List<DeckEntry> oldEntries = new ArrayList<DeckEntry>(markEntries);
        items.clear();
        markEntries.clear();
        List<LegendFrame> wanted = new ArrayList<LegendFrame>();
        for (int i = 0; i < decks.size(); i++) {
            List<DataField> fields = host.getMarkModel().getFieldsOfKind(ROLES[i]);
            decks.get(i).setActive(!fields.isEmpty());
            decks.get(i).setLegend(null);
            for (DataField next : fields) {
                items.add(keep(oldItems, next, new LegendItem(next)));
                markEntries.add(keep(oldEntries, next, new DeckEntry(next)));
                LegendFrame legend = legendFor(i, title(i, next));
                legend.showField(host, next);
                wanted.add(legend);
                if (decks.get(i).getLegend() == null) {
                    decks.get(i).setLegend(legend);
                }
            }
        }
        for (LegendFrame next : new ArrayList<LegendFrame>(legends)) {
            if (!wanted.contains(next)) {
                removeLegend(next);
            }
        }
        showDecks();
    }

    private String title(int deck, DataField field) {
        return deck == 0 ? ColorMarker.getColorTitle(host, field)
                : deck == 1 ? SizeMark.getSizeTitle(host, field) : ShapeMark.getShapeTitle(host, field);
    }

    private static <T extends DeckItem> T keep(List<T> old, DataField field, T made) {
        T kept = find(old, field);
        return kept != null ? kept : made;
    }

    /** The legend of the caption; a new one is placed in the layout unless it was removed. */
    private LegendFrame legendFor(int deck, String caption) {
        for (LegendFrame next : legends) {
            if (next.getKind() == KINDS[deck] && next.getCaption().equals(caption)) {
                return next;
            }
        }
        LegendFrame legend = new LegendFrame(PREFIXES[deck] + caption, KINDS[deck], caption);
        legend.setBorder(BorderFactory.createTitledBorder(caption));
        legends.add(legend);
        if (!removed.contains(legend.getId())) {
            layout.add(legend, DeckLayout.DEFAULT_POSITION);
        }
        return legend;
    }

    /** The accordion: a button for each deck, then its drop slot with a label for each field mapped to it. */
    private void showDecks() {
        panel.removeAll();
        views.clear();
        fieldLabels.clear();
        Box box = Box.createVerticalBox();
        ButtonGroup buttons = new ButtonGroup();
        for (int i = 0; i < decks.size(); i++) {
            final String name = NAMES[i];
            JToggleButton button = new JToggleButton(name, name.equals(selectedItem));
            button.setName(name);
            button.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    selectedItem = name;
                }
            });
            buttons.add(button);
            views.put(button, decks.get(i));
            box.add(button);
            // The deck's fields stand in its drop slot, which takes a field dragged onto the deck.
            MarkDropShelf slot = new MarkDropShelf(host, ROLES[i], TYPES[i]);
            for (DataField next : host.getMarkModel().getFieldsOfKind(ROLES[i])) {
                JLabel label = new JLabel(title(i, next));
                views.put(label, decks.get(i));
                fieldLabels.add(label);
                slot.add(label);
            }
            box.add(slot);
        }
        panel.add(box);
        selectAccordionField(selectedField);
        panel.revalidate();
        panel.repaint();
    }

    public List<MarkDeck> getDecks() {
        return decks;
    }

    public List<MarkDeck> getMarkDecks() {
        return getDecks();
    }

    public <T extends MarkDeck> T findDeck(Class<T> type) {
        for (MarkDeck next : decks) {
            if (type.isInstance(next)) {
                return type.cast(next);
            }
        }
        return null;
    }

    /** The deck shown at the point of the marks panel, or null. */
    public MarkDeck getDeckAt(int x, int y) {
        return views.get(SwingUtilities.getDeepestComponentAt(panel, x, y));
    }

    public List<LegendFrame> getLegends() {
        return new ArrayList<LegendFrame>(legends);
    }

    public LegendFrame findLegend(String caption) {
        for (LegendFrame next : legends) {
            if (next.getCaption().equals(caption)) {
                return next;
            }
        }
        return null;
    }

    public void removeLegend(LegendFrame legend) {
        legends.remove(legend);
        layout.remove(legend);
    }

    /** A removed deck is not placed in the layout again when its legend is made anew. */
    public void setDeckRemoved(String name, boolean isRemoved) {
        if (isRemoved) {
            removed.add(name);
        } else {
            removed.remove(name);
        }
    }

    /** The legends are made again from the mark model's fields, so the one of the title ("Color: Sales") shows its field now. */
    public void refreshTitle(String title) {
        refreshDecks();
    }

    /** The legend's title changes (its field was renamed): a legend removed under the old title stays removed under the new one. */
    public void rename(String oldTitle, String newTitle) {
        if (removed.remove(oldTitle)) {
            removed.add(newTitle);
        }
        refreshDecks();
    }

    /** The ids of the legends removed from the layout. */
    public List<String> getHiddenLegends() {
        List<String> hidden = new ArrayList<String>();
        for (String next : removed) {
            if (next.startsWith(PREFIXES[0]) || next.startsWith(PREFIXES[1]) || next.startsWith(PREFIXES[2])) {
                hidden.add(next);
            }
        }
        return hidden;
    }

    public void setHiddenLegends(List<String> names) {
        removed.clear();
        removed.addAll(names);
    }

    /** A legend saved as not shown stays out of the layout when it is made. */
    public void applyDeckData(String id, BIDeckData data) {
        setDeckRemoved(id, !data.show);
    }

    public String getSelectedAccordionItem() {
        return selectedItem;
    }

    public void selectAccordionItem(String name) {
        selectedItem = name;
        for (Component next : views.keySet()) {
            if (next instanceof JToggleButton && next.getName().equals(name)) {
                ((JToggleButton) next).setSelected(true);
            }
        }
    }

    /** The index of the selected field label of the accordion, or null. */
    public Integer getSelectedAccordionFieldIndex() {
        return selectedField;
    }

    public void selectAccordionField(Integer index) {
        selectedField = index != null && index >= 0 && index < fieldLabels.size() ? index : null;
        for (int i = 0; i < fieldLabels.size(); i++) {
            fieldLabels.get(i).setBorder(Integer.valueOf(i).equals(selectedField)
                    ? BorderFactory.createLineBorder(Color.BLUE) : BorderFactory.createEmptyBorder(1, 12, 1, 2));
        }
    }

    /** The legend item of a field mapped to a deck, or null. */
    public DeckItem getDeckItem(DataField field) {
        return find(items, field);
    }

    /** The entry of a field on the worksheet: its item on the Columns or Rows shelf, else its mark entry. */
    public DeckEntry getEntryFor(DataField field) {
        return find(getEntries(), field);
    }

    public int indexOfEntry(DeckEntry entry) {
        return getEntries().indexOf(entry);
    }

    /** The index of the item among those of the Columns then the Rows shelf, or -1. */
    public int indexOfShelfItem(ShelfItem item) {
        return getShelfItems().indexOf(item);
    }

    private List<DeckEntry> getEntries() {
        List<DeckEntry> entries = new ArrayList<DeckEntry>(getShelfItems());
        entries.addAll(markEntries);
        return entries;
    }

    private List<ShelfItem> getShelfItems() {
        List<ShelfItem> shelfItems = new ArrayList<ShelfItem>();
        WorksheetPanel sheet = host.getSheet() == null ? null : host.getSheet().getPanel();
        if (sheet != null && sheet.getColumnsShelf() != null) {
            shelfItems.addAll(sheet.getColumnsShelf().getItems());
            shelfItems.addAll(sheet.getRowsShelf().getItems());
        }
        return shelfItems;
    }

    private static <T extends DeckItem> T find(List<T> list, DataField field) {
        for (T next : list) {
            if (next.getField() == field) {
                return next;
            }
        }
        return null;
    }
}
