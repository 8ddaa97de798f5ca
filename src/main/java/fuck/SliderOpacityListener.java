/*
 * Keeps an opacity window's text field in step with its slider, and applies the new opacity once
 * the user releases the slider.
 */
package fuck;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SliderOpacityListener implements ChangeListener
{
    final JSlider        slider;
    final OpacityWindow  owner;

    SliderOpacityListener(OpacityWindow w, JSlider slider) { owner = w; this.slider = slider; }
    @Override public final void stateChanged(ChangeEvent e) {
        // The owner's updating flag blocks re-entry while a sync is in progress, and finally
        // clears it even if a call throws.
        if (owner.updating == true) {
            return;
        }
        try {
            owner.updating = true;
            int opacity = slider.getValue();
            owner.opacityField.setValue(opacity);
            // While the knob is still being dragged, only the field follows; the window's opacity
            // changes once, on release.
            if (slider.getValueIsAdjusting() == false) {
                // set the new opacity
                owner.setOpacity(owner.toOpacity(opacity));
            }
        }
        finally {
            owner.updating = false;
        }
    }
}
