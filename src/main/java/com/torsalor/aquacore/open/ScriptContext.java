package com.torsalor.aquacore.open;

/** The run of a script that API objects belong to; they work only while it is valid. */
public interface ScriptContext {
    boolean isValid();
}
