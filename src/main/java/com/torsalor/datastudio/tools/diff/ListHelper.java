package com.torsalor.datastudio.tools.diff;

/**
 * The index rows' name for the list helpers.
 */
public class ListHelper extends ListUtils
{
}
