/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.EditorContext (JIDE Grids is not served): the
 * name under which a cell editor or renderer is registered for a type.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.AbstractContext;

public class EditorContext extends AbstractContext {
    public static final EditorContext DEFAULT_CONTEXT = new EditorContext("");

    public EditorContext(String name) {
        super(name);
    }
}
