package com.common.ui.components.workbook.api.lookup;

/** What a component is told about the place it works in: objects looked up by their type. */
public interface Context {
    /** The object of the type, null when the context has none. */
    <T> T lookup(Class<T> type);
}
