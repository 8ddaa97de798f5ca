package com.torsalor.bistudio.guideme;

import com.torsalor.bistudio.ChartEditor;

/**
 * The spacing of the chart guides an editor shows: margin, padding and border widths in pixels.
 */
public class GuideStyle {
    private final ChartEditor editor;
    private int margins;
    private int padding;
    private int border;

    public GuideStyle(ChartEditor editor) {
        this.editor = editor;
    }

    public void setMargins(int margins) {
        this.margins = margins;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setBorder(int border) {
        this.border = border;
    }
}
