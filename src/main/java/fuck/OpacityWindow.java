package fuck;

import javax.swing.JFormattedTextField;

/** A window whose opacity a slider and a field set; updating is set while one writes the other. */
public abstract class OpacityWindow {
    protected boolean updating;
    protected JFormattedTextField opacityField;

    public abstract float toOpacity(int value);

    public abstract void setOpacity(float opacity);
}
