package com.torsalor.bistudio;

import com.torsalor.bistudio.model.BIShape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.Icon;

/** A mark's shape drawn in the label's colour (no shape draws nothing), smoothed or not, framed when selected. */
public final class ShapeIcon implements Icon {
    private final BIShape shape;
    private final int width;
    private final int height;
    private final boolean antialias;
    private final boolean selected;

    public ShapeIcon(BIShape shape, int width, int height, boolean antialias, boolean selected) {
        this.shape = shape;
        this.width = width;
        this.height = height;
        this.antialias = antialias;
        this.selected = selected;
    }

    @Override
    public void paintIcon(Component c, Graphics graphics, int x, int y) {
        Graphics2D g = (Graphics2D) graphics.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialias ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
        g.setColor(c == null ? Color.BLACK : c.getForeground());
        g.setStroke(new BasicStroke(1.5f));
        int w = width - 3;
        int h = height - 3;
        x++;
        y++;
        if (shape != null) {
            boolean hollow = shape.name().startsWith("hollow");
            switch (shape) {
            case circle: case hollowCircle:
                if (hollow) g.drawOval(x, y, w, h); else g.fillOval(x, y, w, h);
                break;
            case square: case hollowSquare:
                if (hollow) g.drawRect(x, y, w, h); else g.fillRect(x, y, w, h);
                break;
            case triangle: case hollowTriangle:
                draw(g, new Polygon(new int[] { x + w / 2, x + w, x }, new int[] { y, y + h, y + h }, 3), hollow);
                break;
            case diamond: case hollowDiamond:
                draw(g, new Polygon(new int[] { x + w / 2, x + w, x + w / 2, x }, new int[] { y, y + h / 2, y + h, y + h / 2 }, 4), hollow);
                break;
            case plus:
                g.drawLine(x + w / 2, y, x + w / 2, y + h);
                g.drawLine(x, y + h / 2, x + w, y + h / 2);
                break;
            default:
                g.drawLine(x, y, x + w, y + h);
                g.drawLine(x, y + h, x + w, y);
            }
        }
        if (selected) {
            g.drawRect(x - 1, y - 1, w + 2, h + 2);
        }
        g.dispose();
    }

    private static void draw(Graphics2D g, Polygon polygon, boolean hollow) {
        if (hollow) {
            g.draw(polygon);
        } else {
            g.fill(polygon);
        }
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public int getIconHeight() {
        return height;
    }
}
