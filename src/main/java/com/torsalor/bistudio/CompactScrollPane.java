/*
 * Borderless scroll pane that never reports a maximum size above its preferred size and never
 * reports a minimum height below 48.
 */
package com.torsalor.bistudio;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

final class CompactScrollPane
extends JScrollPane {
    CompactScrollPane(Component component) {
        super(component);
        this.setBorder(BorderFactory.createEmptyBorder());
    }

    @Override
    public final Dimension getMaximumSize() {
        return this.getPreferredSize();
    }

    @Override
    public final Dimension getMinimumSize() {
        Dimension dimension = super.getMinimumSize();
        Dimension dimension2 = dimension;
        // The base minimum is raised in place and returned: a height of 20 becomes 48, while 60
        // stays 60.
        dimension.height = Math.max(dimension.height, 48);
        return dimension2;
    }
}
