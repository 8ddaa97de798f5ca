package com.torsalor.bistudio.marks;

/** Where a colour legend's bar is drawn: the area of the component that shows the legend. */
public class LegendBounds {
    private final ColorLegendIcon legend;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public LegendBounds(ColorLegendIcon legend, int x, int y, int width, int height) {
        this.legend = legend;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** The legend the bounds are of. */
    public ColorLegendIcon getLegend() {
        return legend;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
