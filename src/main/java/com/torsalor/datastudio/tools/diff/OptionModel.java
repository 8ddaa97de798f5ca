package com.torsalor.datastudio.tools.diff;

/**
 * A deployment option of a row, with the warning it brings.
 */
public interface OptionModel
{
    String getDescription();

    /**
     * The warning that goes with the option, or null.
     */
    default SchemaSyncMessage getMessage()
    {
        return null;
    }

    /**
     * The expression that fills the column the option is for, or null when the option gives none.
     */
    default String getTargetName()
    {
        return null;
    }
}
