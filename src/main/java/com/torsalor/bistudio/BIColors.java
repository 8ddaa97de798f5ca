package com.torsalor.bistudio;

import java.awt.Color;

/**
 * Colours of the studio's charts: the colour a mark has when no colour is mapped to it.
 */
public class BIColors {
    public static final Color DEFAULT_COLOR = new Color(78, 121, 167);
}
