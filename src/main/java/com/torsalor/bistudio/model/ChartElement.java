package com.torsalor.bistudio.model;

import java.awt.Color;

/**
 * What the parts of a chart (its mark model, its menus) share: the "(All)" entry of a value list,
 * matched by identity, and the background of a selected entry.
 */
public interface ChartElement {
    String ALL_ENTRY = new String("(All)");

    Color SELECTION_COLOR = new Color(184, 207, 229);
}
