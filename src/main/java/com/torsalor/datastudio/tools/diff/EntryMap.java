package com.torsalor.datastudio.tools.diff;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A map in insertion order whose iterators walk its entries. */
public class EntryMap extends LinkedHashMap<Object, Object>
{
    /** Walks the map's entries; a subclass returns what it takes of each. */
    public abstract class EntryIteratorBase implements Iterator<Object>
    {
        private final Iterator<Map.Entry<Object, Object>> entries = entrySet().iterator();

        @Override
        public boolean hasNext()
        {
            return entries.hasNext();
        }

        protected Map.Entry<Object, Object> nextEntry()
        {
            return entries.next();
        }

        @Override
        public void remove()
        {
            entries.remove();
        }
    }
}
