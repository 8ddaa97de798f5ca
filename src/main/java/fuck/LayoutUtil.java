/*
 * Static Swing helpers: one re-lays out and repaints a container, one builds a label with its
 * alignment, opacity, background and border set, and one reads a component's bounds in screen
 * coordinates.
 */
package fuck;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.border.Border;

/** Small layout helpers of the dashboard. */
final class LayoutUtil {
    private LayoutUtil() {
    }

    /**
     * Does nothing for null. invalidate marks the container stale so that validate lays it out
     * again, and repaint then draws the new layout.
     */
    static void refresh(Container container) {
        if (container != null) {
            container.invalidate();
            container.validate();
            container.repaint();
        }
    }

    static JLabel createLabel(int verticalAlignment, int horizontalAlignment, boolean opaque, Color background, Border border) {
        JLabel label = new JLabel();
        label.setHorizontalAlignment(horizontalAlignment);
        label.setVerticalAlignment(verticalAlignment);
        label.setOpaque(opaque);
        label.setBackground(background);
        label.setBorder(border);
        return label;
    }

    static Rectangle getScreenBounds(Component component) {
        Rectangle bounds = component.getBounds();
        // The size is kept and the location moves from parent to screen coordinates.
        // getLocationOnScreen throws if the component is not showing.
        bounds.setLocation(component.getLocationOnScreen());
        return bounds;
    }
}
