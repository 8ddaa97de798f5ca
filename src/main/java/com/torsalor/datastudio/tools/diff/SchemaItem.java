package com.torsalor.datastudio.tools.diff;

import fuck.ObjectDescriptor;

/**
 * A compared object: its kind and its two sides. Only on the source side it is added, only on the
 * target side deleted; on both it is modified or unchanged.
 */
public class SchemaItem
{
    private final ObjectDescriptor descriptor;
    private final ScriptSource sourceScript;
    private final ScriptSource targetScript;
    private boolean modified;

    public SchemaItem(ObjectDescriptor descriptor, ScriptSource sourceScript, ScriptSource targetScript, boolean same)
    {
        this.descriptor = descriptor;
        this.sourceScript = sourceScript;
        this.targetScript = targetScript;
        this.modified = sourceScript != null && targetScript != null && !same;
    }

    public final ObjectDescriptor getDescriptor()
    {
        return descriptor;
    }

    public final ScriptSource getSourceScript()
    {
        return sourceScript;
    }

    public final ScriptSource getTargetScript()
    {
        return targetScript;
    }

    public final boolean isAdded()
    {
        return sourceScript != null && targetScript == null;
    }

    public final boolean isDeleted()
    {
        return sourceScript == null && targetScript != null;
    }

    public final boolean isModified()
    {
        return modified;
    }

    public final boolean isUnchanged()
    {
        return sourceScript != null && targetScript != null && !modified;
    }

    public final void markModified()
    {
        modified = sourceScript != null && targetScript != null;
    }

    public final void clearModified()
    {
        modified = false;
    }
}
