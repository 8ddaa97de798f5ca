package com.torsalor.datastudio.tools.diff;

/** Implements an iterator over an EntryMap returning keys. */
final class EntryKeyIterator extends EntryMap.EntryIteratorBase {

    /** Map being iterated over. */
    final EntryMap entryMap;

    /**
     * Creates and initializes an EntryKeyIterator instance.
     *
     * @param map Map being iterated over.
     */
    EntryKeyIterator(EntryMap map) {
        // This is a qualified super call. The inner base class needs an enclosing EntryMap
        // instance, so it is bound to the map being iterated.
        map.super();
        this.entryMap = map;
    }

    /** {@inheritDoc} */
    @Override
    public final Object next() {
        // Only the key is returned. Advancing and end of iteration are left to nextEntry.
        return nextEntry().getKey();
    }
}
