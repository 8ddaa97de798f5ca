package fuck;

import java.awt.Color;

/** Sends the colour chosen on the TextFormatPanel's text colour button to the text as TEXT_FOREGROUND_COLOR. */
final class TextColorListener extends TextFormatPanelListener implements ColorListener {
    TextColorListener(TextFormatPanel owner, ColorChooserButton button) {
        super(owner, "TEXT_FOREGROUND_COLOR");
    }

    @Override
    public void colorChanged(Color color) {
        fire(color);
    }
}
