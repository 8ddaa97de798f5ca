package com.torsalor.bistudio.model;

/**
 * The key of a field's blank cells (the grand total) in its colour map.
 */
public final class BlankMarker {
    public static final BlankMarker INSTANCE = new BlankMarker();
    public static final BlankMarker BLANK = INSTANCE;

    private BlankMarker() {
    }
}
