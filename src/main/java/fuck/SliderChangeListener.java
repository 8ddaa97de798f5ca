package fuck;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows the value under the slider as it moves, and commits it once the slider is let go.
 */
final class SliderChangeListener implements ChangeListener {
    private final RangeSliderPanel panel;
    private final JSlider slider;

    SliderChangeListener(RangeSliderPanel panel, JSlider slider) {
        this.panel = panel;
        this.slider = slider;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (panel.model == null || panel.isUpdating()) {
            return;
        }
        panel.model.setValue(panel.getValue());
        panel.label.setValue(panel.model.getDisplayValue());
        if (!slider.getValueIsAdjusting()) {
            panel.commit();
        }
    }
}
