package com.torsalor.datastudio.tools.diff;

/**
 * Supplies the SchemaItem holding the options of a schema comparison.
 */
public
interface SchemaItemProvider
{
    /**
     * This is the only abstract method, so a lambda can implement the interface.
     */
    public abstract SchemaItem getOptions();
}
