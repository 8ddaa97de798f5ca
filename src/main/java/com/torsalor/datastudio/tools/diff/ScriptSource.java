package com.torsalor.datastudio.tools.diff;

import fuck.BigQueryNames;

/**
 * One side of a compared object: the loaded object.
 */
public class ScriptSource
{
    private final BigQueryNames object;

    public ScriptSource(BigQueryNames object)
    {
        this.object = object;
    }

    public final BigQueryNames getObject()
    {
        return object;
    }
}
