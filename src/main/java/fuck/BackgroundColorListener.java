package fuck;

import java.awt.Color;

/** Sends the colour chosen on the TextFormatPanel's background colour button to the text as TEXT_BACKGROUND_COLOR. */
final class BackgroundColorListener extends TextFormatPanelListener implements ColorListener {
    BackgroundColorListener(TextFormatPanel owner, ColorChooserButton button) {
        super(owner, "TEXT_BACKGROUND_COLOR");
    }

    @Override
    public void colorChanged(Color color) {
        fire(color);
    }
}
