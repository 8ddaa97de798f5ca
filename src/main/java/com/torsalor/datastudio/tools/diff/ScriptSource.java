package com.torsalor.datastudio.tools.diff;

import fuck.BigQueryNames;
import fuck.ScriptDefinition;

/**
 * One side of a compared object: the loaded object, and its script text when the compare has it.
 */
public class ScriptSource extends ScriptDefinition
{
    private final BigQueryNames object;

    public ScriptSource(BigQueryNames object)
    {
        this(object, null);
    }

    public ScriptSource(BigQueryNames object, String text)
    {
        super(text);
        this.object = object;
    }

    public final BigQueryNames getObject()
    {
        return object;
    }
}
