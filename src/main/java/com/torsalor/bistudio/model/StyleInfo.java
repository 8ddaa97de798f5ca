package com.torsalor.bistudio.model;

import com.torsalor.bistudio.marks.ColorThemeConverter;

/**
 * The colour palette a field keeps for its values, so each chart that maps colour by it takes the
 * same one.
 */
public class StyleInfo {
    public ColorThemeConverter palette;
}
