package com.torsalor.datastudio.tools.diff;

/** The generic mapper of a database object to its counterpart. */
public class ObjectMapper implements DerivedObject
{
    final DatabaseObject object;

    public ObjectMapper(DatabaseObject object)
    {
        this.object = object;
    }
}
