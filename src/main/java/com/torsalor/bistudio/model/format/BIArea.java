package com.torsalor.bistudio.model.format;

/**
 * The second part of a format key.
 */
public enum BIArea {
    Pane, Header, BandSize, BandLevel
}
