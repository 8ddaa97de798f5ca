/*
 * Extends the JIDE AutoScroll for a header table: each scroll step moves the table's visible area
 * one step in the requested direction. Selection updates during the drag go back to the header
 * table, starting from its last click point.
 */
package fuck;

import com.jidesoft.swing.AutoScroll;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Scrolls a pivot header table while a selection is dragged past its edge, extending the
 * selection as it goes.
 */
final class HeaderAutoScroll extends AutoScroll {
    private final JTable table;
    private final HeaderTable header;

    HeaderAutoScroll(JTable table, java.awt.Component component, HeaderTable header) {
        super(component);
        this.table = table;
        this.header = header;
    }

    @Override
    public void autoScrolling(int direction) {
        Rectangle visible = table.getVisibleRect();
        // A horizontal step is a fixed 16 pixels and a vertical step is one row height, so with
        // 20-pixel rows SCROLL_DOWN moves the view down 20.
        int dx = direction == SCROLL_LEFT ? -16 : direction == SCROLL_RIGHT ? 16 : 0;
        int dy = direction == SCROLL_UP ? -table.getRowHeight() : direction == SCROLL_DOWN ? table.getRowHeight() : 0;
        visible.translate(dx, dy);
        table.scrollRectToVisible(visible);
    }

    @Override
    public void updateSelectionForEvent(MouseEvent e, boolean shouldScroll) {
        // Makes the same call as the header table's own drag listener, so a drag past the edge
        // extends the selection just as a drag inside does.
        header.handleMouseDrag(e, header.getLastClickPoint());
    }
}
