/*
 * ColorSource whose getColor asks DiffSettings for the primary diff color on every call rather
 * than keeping a copy.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.ColorSource;
import fuck.DiffSettings;

import java.awt.Color;

final class PrimaryColorSource extends ColorSource {
    final SchemaComparePanel panel;

    PrimaryColorSource(final SchemaComparePanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final Color getColor() {
        return DiffSettings.getPrimaryColor();
    }
}
