package com.torsalor.datastudio.tools.diff;

/** A table row that a check box column picks. */
public class SelectableRow
{
    public boolean selected;
}
