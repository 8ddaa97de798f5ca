package com.torsalor.bistudio;

import com.torsalor.bistudio.marks.component.SizeRangeModel;
import com.torsalor.bistudio.model.ChartHost;

import fuck.PivotField;

import java.awt.Component;
import java.awt.Graphics;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Builds the legends of a chart's marks: a size legend lists sample values, each beside a circle
 * of the size its marks take (a size multiplier of 1 is {@link #PIXELS_PER_SIZE} pixels across).
 */
public final class LegendBuilder {
    public static final int PIXELS_PER_SIZE = 6;

    private LegendBuilder() {
    }

    /**
     * The entries of a size legend: each value's text (formatted as the field's cell formats it)
     * with its mark size, the largest value first; values the sizes do not name are left out.
     */
    public static Map<String, Float> createSizeLegend(List<Double> values, ChartHost host, PivotField format,
            Map<Object, Float> sizes, SizeRangeModel model) {
        Map<String, Float> legend = new LinkedHashMap<String, Float>();
        for (int i = values.size() - 1; i >= 0; i--) {
            Float size = sizes.get(values.get(i));
            if (size != null) {
                legend.put(AggregationRules.format(values.get(i), Double.class, format == null ? null : format.getConverterContext()), size);
            }
        }
        return legend;
    }

    /** The legend as a column of labels, each with its circle. */
    public static JComponent createLegendComponent(Map<String, Float> legend) {
        Box box = Box.createVerticalBox();
        for (Map.Entry<String, Float> next : legend.entrySet()) {
            box.add(new JLabel(next.getKey(), new CircleIcon(Math.max(2, Math.round(next.getValue() * PIXELS_PER_SIZE))), JLabel.LEADING));
        }
        return box;
    }

    /** A filled circle of a diameter. */
    private static final class CircleIcon implements Icon {
        private final int diameter;

        CircleIcon(int diameter) {
            this.diameter = diameter;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(c.getForeground());
            g.fillOval(x, y, diameter, diameter);
        }

        @Override
        public int getIconWidth() {
            return diameter;
        }

        @Override
        public int getIconHeight() {
            return diameter;
        }
    }
}
