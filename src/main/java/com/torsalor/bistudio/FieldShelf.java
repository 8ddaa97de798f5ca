package com.torsalor.bistudio;

import com.torsalor.bistudio.model.DataField;
import fuck.DeckItem;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;

/**
 * A worksheet shelf (columns, rows, filters) holding one item per field in shelf order, of which
 * one may be selected; shelves of one ShelfGroup share that selection.
 */
public class FieldShelf extends JPanel {
    private final List<DeckItem> items = new ArrayList<DeckItem>();
    private DeckItem selectedEntry;
    ShelfGroup group;

    /** Puts the fields on the shelf in place of what it held; the selection is cleared. */
    public void applyFields(List<DataField> fields) {
        items.clear();
        for (DataField next : fields) {
            items.add(new DeckItem(next));
        }
        selectedEntry = null;
        revalidate();
        repaint();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public DeckItem getSelectedEntry() {
        return selectedEntry;
    }

    /** Selects an item of this shelf, clearing the selection of the other shelves of its group. */
    public void setSelectedEntry(DeckItem entry) {
        selectedEntry = entry;
        if (entry != null && group != null) {
            group.selected(this);
        }
    }
}
