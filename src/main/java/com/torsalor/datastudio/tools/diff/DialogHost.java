package com.torsalor.datastudio.tools.diff;

/** What a closed dialog was opened from. */
public interface DialogHost
{
}
