package com.torsalor.datastudio.tools.diff;

/** What an option check box is reported to. */
public interface OptionsHandler
{
    void setOptionSelected(boolean selected);
}
