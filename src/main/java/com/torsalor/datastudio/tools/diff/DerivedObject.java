package com.torsalor.datastudio.tools.diff;

/** An object derived from a database object, such as its mapper. */
public interface DerivedObject
{
}
