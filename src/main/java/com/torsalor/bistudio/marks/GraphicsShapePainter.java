/*
 * Paints a colour legend's bars and ticks by passing ShapePainter calls to the component's
 * Graphics, which the constructor casts to Graphics2D.
 */
package com.torsalor.bistudio.marks;

import fuck.ShapePainter;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/** Paints a colour legend's bars and ticks on a component's graphics. */
public final class GraphicsShapePainter implements ShapePainter {
    private final Graphics2D g;

    public GraphicsShapePainter(Graphics g) {
        this.g = (Graphics2D) g;
    }

    @Override
    public void setColor(Color color) {
        g.setColor(color);
    }

    @Override
    public void fillGradient(float[] x, float[] y, float width, float height, Color from, Color to, boolean vertical) {
        // Only the third point of the arrays is used: the gradient starts there and runs down the
        // height when vertical, across the width otherwise, and the same rectangle is filled with
        // it.
        g.setPaint(new GradientPaint(x[2], y[2], from, vertical ? x[2] : x[2] + width, vertical ? y[2] + height : y[2], to));
        g.fill(new Rectangle2D.Float(x[2], y[2], width, height));
    }

    @Override
    public void drawLine(float x1, float y1, float x2, float y2, boolean vertical) {
        g.draw(new Line2D.Float(x1, y1, x2, y2));
    }
}
