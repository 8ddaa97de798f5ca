package com.torsalor.datastudio.tools.diff;

/**
 * A deployment option of a row, with the warning it brings.
 */
public abstract class OptionModel
{
    public abstract String getDescription();

    /**
     * The warning that goes with the option, or null.
     */
    public SchemaSyncMessage getMessage()
    {
        return null;
    }
}
