package com.torsalor.common;

/** Marks a class that work it started calls back with its result; it declares no member of its own. */
public interface ResultCallback {
}
