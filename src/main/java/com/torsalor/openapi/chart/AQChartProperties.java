/*
 * Extends the bar chart options with opacity, theme name, fit-to-image and 2D view. The defaults
 * are opacity 1, theme "Default", fitting on, and a 3D view, since view2D starts false. copy takes
 * on every one of these settings from another instance.
 */
package com.torsalor.openapi.chart;

import fuck.BarChartOptions;

/**
 * The properties a chart is drawn with: the bar options, opacity, theme, fitting to the image and
 * 2D or 3D view.
 */
public class AQChartProperties extends BarChartOptions {
    private float opacity = 1f;
    private String theme = "Default";
    private boolean fitChartToImage = true;
    private boolean view2D;

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public boolean isFitChartToImage() {
        return fitChartToImage;
    }

    public void setFitChartToImage(boolean fit) {
        this.fitChartToImage = fit;
    }

    public boolean isView2D() {
        return view2D;
    }

    public void setView2D(boolean view2D) {
        this.view2D = view2D;
    }

    /**
     * other must not be null. The inherited bar options are copied first, then the four fields
     * added here.
     */
    public void copy(AQChartProperties other) {
        copyBarOptions(other);
        opacity = other.opacity;
        theme = other.theme;
        fitChartToImage = other.fitChartToImage;
        view2D = other.view2D;
    }
}
