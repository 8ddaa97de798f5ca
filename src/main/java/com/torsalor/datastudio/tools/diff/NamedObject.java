package com.torsalor.datastudio.tools.diff;

/** Anything the compare lists by a name. */
public abstract class NamedObject
{
    public abstract String getName();

    @Override
    public String toString()
    {
        return getName();
    }
}
