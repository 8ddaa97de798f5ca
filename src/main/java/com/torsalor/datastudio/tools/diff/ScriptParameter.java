package com.torsalor.datastudio.tools.diff;

/**
 * A parameter of a scripted object that the target may not support: the index access methods.
 */
public enum ScriptParameter
{
    Spgist("USING SPGIST"),
    Brin("USING BRIN");

    private final String text;

    ScriptParameter(String text)
    {
        this.text = text;
    }

    @Override
    public String toString()
    {
        return text;
    }
}
