package com.torsalor.datastudio.tools.diff;

/** A server parameter of an object that the target may not support; its text names it. */
public interface UnsupportedParameter
{
}
