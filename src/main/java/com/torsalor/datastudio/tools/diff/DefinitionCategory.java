package com.torsalor.datastudio.tools.diff;

/**
 * Kinds of definitions a deployment leaves out.
 */
public enum DefinitionCategory
{
    Statistics("statistics");

    private final String label;

    DefinitionCategory(String label)
    {
        this.label = label;
    }

    @Override
    public String toString()
    {
        return label;
    }
}
