package com.torsalor.bistudio;

import java.util.ArrayList;
import java.util.List;

/** Shelves of which only one holds a selected item at a time, like the columns and rows shelves. */
public class ShelfGroup {
    private final List<FieldShelf> shelves = new ArrayList<FieldShelf>();

    public void register(FieldShelf shelf) {
        shelves.add(shelf);
        shelf.group = this;
    }

    void selected(FieldShelf shelf) {
        for (FieldShelf next : shelves) {
            if (next != shelf) {
                next.setSelectedEntry(null);
            }
        }
    }
}
