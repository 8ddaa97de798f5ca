package fuck;

/**
 * A BI worksheet's extended properties: its comment, grid, default font size and whether the
 * second dimension axis follows the banding direction.
 */
public class ExtendedSettings {
    public String comment;
    public boolean showGrid;
    public int defaultFontSize;
    public boolean dimensionAxis2Banding;

    /** These settings as one value, a copy of them. */
    public ExtendedSettings toValue() {
        ExtendedSettings value = new ExtendedSettings();
        value.comment = comment;
        value.showGrid = showGrid;
        value.defaultFontSize = defaultFontSize;
        value.dimensionAxis2Banding = dimensionAxis2Banding;
        return value;
    }
}
