/*
 * Stand-in for JIDE's commercial com.jidesoft.filter.FilterFactoryManager (JIDE Grids is not
 * served): the filter factories registered for a type of values.
 */
package com.jidesoft.filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterFactoryManager {
    private static final FilterFactoryManager DEFAULT = new FilterFactoryManager();

    private final Map<Class<?>, List<FilterFactory>> factories = new HashMap<Class<?>, List<FilterFactory>>();

    public static FilterFactoryManager getDefaultInstance() {
        return DEFAULT;
    }

    public void registerFilterFactory(Class<?> type, FilterFactory factory) {
        List<FilterFactory> list = factories.get(type);
        if (list == null) {
            factories.put(type, list = new ArrayList<FilterFactory>());
        }
        list.add(factory);
    }

    public List<FilterFactory> getFilterFactories(Class<?> type) {
        List<FilterFactory> list = factories.get(type);
        return list == null ? new ArrayList<FilterFactory>() : list;
    }
}
