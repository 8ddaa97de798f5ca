package com.common.ui.util;

import fuck.LayoutMetrics;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;

/** Layout helpers of the registration panels. */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    /** Gives the labels the shared label width, so their fields line up across panels. */
    public static void alignLabels(LayoutMetrics metrics, JLabel label, JComponent field, JLabel other) {
        for (JLabel l : new JLabel[] {label, other}) {
            if (l != null)
                l.setPreferredSize(new Dimension(Math.max(metrics.getLabelWidth(), l.getPreferredSize().width), l.getPreferredSize().height));
        }
    }
}
