package com.torsalor.aquacore.open;

/** The script context under the name the metadata API takes it. */
public interface ApiContext extends ScriptContext {
}
