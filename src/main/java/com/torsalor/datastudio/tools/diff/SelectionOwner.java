package com.torsalor.datastudio.tools.diff;

/**
 * The panel the object selections of a compare belong to.
 */
public interface SelectionOwner
{
    /**
     * Whether objects are matched across the sides by name alone, without their schema.
     */
    boolean shouldCompareNames();
}
