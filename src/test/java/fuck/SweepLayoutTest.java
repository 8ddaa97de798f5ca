/*
 * Checks small Swing pieces without showing a window. Covered are the spaced row layout's
 * preferred size, shrinking and placement, and the icon border's insets and icon hit tests. Also
 * covered are a label that hides zero, the right-scroll action of a scrollable tab pane, and a
 * viewport that hands scroll requests to its parent.
 */
package fuck;

import org.junit.jupiter.api.Test;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingConstants;

import static org.junit.jupiter.api.Assertions.*;

/** The sweep's layout, border, label and scrolling pieces: sizes, positions and hit tests. */
class SweepLayoutTest {

    /**
     * Preferred and minimum sizes differ only in width, so the layout's shrinking can be measured
     * against the minimum.
     */
    static JLabel fixed(int width, int height, int minWidth) {
        JLabel label = new JLabel();
        label.setPreferredSize(new Dimension(width, height));
        label.setMinimumSize(new Dimension(minWidth, height));
        return label;
    }

    /**
     * A label carrying the header marker, which the row layout places apart from ordinary
     * components.
     */
    static class Header extends JLabel implements HeaderMarker {
    }

    @Test
    void aRowShrinksEachComponentEvenlyButNotBelowItsMinimumAndCentresIt() {
        JPanel row = new JPanel(new SpacedRowLayout(40));
        JLabel a = fixed(40, 20, 10), b = fixed(60, 20, 58);
        Header header = new Header();
        header.setPreferredSize(new Dimension(0, 10));
        row.add(a);
        row.add(b);
        row.setBounds(0, 0, 100, 30);
        assertEquals(new Dimension(108, 40), row.getPreferredSize());
        row.doLayout();
        // In the 100-pixel row, a shrinks from 40 to 35 while b stops at its minimum of 58. Both
        // are 20 high and sit at y 5, centred in the 30-high row.
        assertEquals(new Rectangle(5, 5, 35, 20), a.getBounds());
        assertEquals(new Rectangle(45, 5, 58, 20), b.getBounds());
        row.add(header);
        row.doLayout();
        // The 10-high header sits at y 1 rather than at the centred y of (30 - 10) / 2 = 10.
        assertEquals(1, header.getY());
        // An empty container gets no extra width per component.
        assertEquals(0, new SpacedRowLayout().extraWidthPerComponent(new JPanel()));
    }

    @Test
    void theIconBorderWidensTheLabelsInsetsAndFindsItsIconsAfterPainting() {
        StyledLabel label = new StyledLabel();
        label.setVerticalAlignment(SwingConstants.CENTER);
        label.setIconTextGap(3);
        IconBorder border = new IconBorder(label);
        assertFalse(border.hasIcons());
        ImageIcon icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
        border.setRightIcon(icon);
        border.setLeftIcon(icon);
        // The left inset is the 16-pixel icon plus the 3-pixel gap, 19; the right inset is the
        // icon width alone, 16.
        assertEquals(new Insets(0, 19, 0, 16), border.getBorderInsets(label));
        // Until the border has painted, no point counts as on the right icon.
        assertFalse(border.isOnRightIcon(new Point(185, 10)));
        Graphics g = new BufferedImage(200, 24, BufferedImage.TYPE_INT_ARGB).getGraphics();
        border.paintBorder(label, g, 0, 0, 200, 24);
        // After painting into a 200 by 24 area, the 16-high icon spans y 4 to 20, so (185, 10)
        // hits it and y 2 lies above it.
        assertTrue(border.isOnRightIcon(new Point(185, 10)));
        assertFalse(border.isOnRightIcon(new Point(185, 2)));
        // The left icon starts at x 0 with the same vertical span, so (4, 4) hits it.
        assertTrue(border.isOnLeftIcon(new Point(4, 4)));
    }

    @Test
    void zeroShowsBlankAndOtherNumbersShow() {
        ZeroHidingLabel label = new ZeroHidingLabel(null, 0);
        assertEquals("", label.getText());
        label.setValue(12);
        assertEquals("12", label.getText());
        label.setValue(0);
        assertEquals("", label.getText());
    }

    @Test
    void scrollingRightMovesOneViewportWidthAndStopsAtTheEnd() {
        JPanel tabs = new JPanel();
        tabs.setPreferredSize(new Dimension(1000, 20));
        JViewport viewport = new JViewport();
        viewport.setView(tabs);
        viewport.setSize(300, 20);
        tabs.setSize(1000, 20);
        int[] updates = {0};
        ScrollableTabPane pane = new ScrollableTabPane() {
            @Override
            public void updateScrollButtons() {
                updates[0]++;
            }
        };
        // The scroller's viewport and tab panel are set directly, so no UI has to be installed.
        pane._tabScroller = new TabScroller();
        pane._tabScroller.viewport = viewport;
        pane._tabScroller.tabPanel = tabs;
        TabScrollRightAction action = new TabScrollRightAction(pane);
        // From x 0, one step moves by the 300-pixel viewport width to 300 and refreshes the scroll
        // buttons once.
        action.actionPerformed(null);
        assertEquals(300, viewport.getViewPosition().x);
        assertEquals(1, updates[0]);
        viewport.setViewPosition(new Point(600, 0));
        action.actionPerformed(null);
        // From 600, a full step would reach 900, but the view is 1000 wide, so the position stops
        // at 1000 - 300 = 700.
        assertEquals(700, viewport.getViewPosition().x);
    }

    @Test
    void aViewportScrollsItsParentInsteadOfItself() {
        Rectangle[] asked = new Rectangle[1];
        JPanel parent = new JPanel(null) {
            @Override
            public void scrollRectToVisible(Rectangle rect) {
                asked[0] = rect;
            }
        };
        ParentScrollingViewport viewport = new ParentScrollingViewport(null);
        viewport.setView(new JPanel());
        viewport.setBounds(10, 20, 100, 50);
        parent.add(viewport);
        viewport.scrollRectToVisible(new Rectangle(5, 5, 10, 10));
        // The viewport's location (10, 20) is added to the rectangle, giving (15, 25), and the
        // parent is asked to scroll to it.
        assertEquals(new Rectangle(15, 25, 10, 10), asked[0]);
    }
}
