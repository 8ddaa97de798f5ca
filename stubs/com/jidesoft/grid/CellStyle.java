/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.CellStyle (JIDE Grids is not served): the
 * alignment and colours a table gives a cell's renderer; of several styles the highest priority wins.
 */
package com.jidesoft.grid;

import java.awt.Color;

public class CellStyle {
    private int horizontalAlignment = -1;
    private int verticalAlignment = -1;
    private int priority;
    private Color background;
    private Color foreground;

    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(int horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public int getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(int verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }
}
