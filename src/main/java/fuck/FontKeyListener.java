package fuck;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/** Enter or Escape in the TextFormatPanel's font combo goes back to the text. */
final class FontKeyListener extends TextFormatPanelListener implements KeyListener {
    FontKeyListener(TextFormatPanel owner) {
        super(owner, "FONT_FAMILY");
    }

    @Override
    public void keyPressed(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER || event.getKeyCode() == KeyEvent.VK_ESCAPE) {
            focusText();
        }
    }

    @Override
    public void keyTyped(KeyEvent event) {
    }

    @Override
    public void keyReleased(KeyEvent event) {
    }
}
