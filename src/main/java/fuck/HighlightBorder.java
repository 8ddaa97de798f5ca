package fuck;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/** The border of a highlighted label: a rounded focus outline in the room DefaultBorder keeps. */
public class HighlightBorder extends DefaultBorder {
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(ThemeColors.focusOuterColor);
        g2.drawRoundRect(x, y, width - 1, height - 1, 5, 5);
    }
}
