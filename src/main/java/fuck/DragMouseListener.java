/*
 * Keeps a dock leaf's focus, selection and popup in step with the mouse. Each handler finds the
 * DashPanel through owner.getItem().getManager().getContainer(). setDropTarget stores the panel
 * and component that the popup shows. The dragging flag makes the item selected once at the start
 * of a drag, and mouseReleased clears it again.
 */
package fuck;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public final class DragMouseListener extends MouseAdapter {
    private final DockLeaf owner;
    private JPanel dropPanel = null;
    private Component dropTarget = null;
    private boolean dragging = false;

    public DragMouseListener(final DockLeaf owner) {
        this.owner = owner;
    }

    /**
     * Until this is called, both stored values are null, so the popup calls below receive nulls.
     */
    public final void setDropTarget(final JPanel dropPanel, final Component dropTarget) {
        this.dropPanel = dropPanel;
        this.dropTarget = dropTarget;
    }

    @Override
    public final void mouseEntered(final MouseEvent mouseEvent) {
        final DashPanel container;
        // Focus is set only when another item holds it, so repeated enter events do not reset
        // focus.
        if ((container = this.owner.getItem().getManager().getContainer()).getFocusedItem() != this.owner) {
            container.setFocusedItem(this.owner);
        }
        container.showPopup(this.dropPanel, (JComponent)this.dropTarget);
    }

    @Override
    public final void mouseDragged(final MouseEvent mouseEvent) {
        final DashPanel container = this.owner.getItem().getManager().getContainer();
        // Only the first drag event of a gesture selects the item; later events just update the
        // popup.
        if (!this.dragging) {
            this.dragging = true;
            container.setSelectedItem((SelectableItem)this.owner.getItem());
        }
        // owner bounds in screen coordinates
        final Rectangle bounds;
        (bounds = ((Component)this.owner).getBounds()).setLocation(((Component)this.owner).getLocationOnScreen());
        final Point point = mouseEvent.getPoint();
        SwingUtilities.convertPointToScreen(point, mouseEvent.getComponent());
        if (!bounds.contains(point)) {
            container.showPopup((JPanel)null, (JComponent)null);
            return;
        }
        container.showPopup(this.dropPanel, (JComponent)this.dropTarget);
    }

    @Override
    public final void mouseMoved(final MouseEvent mouseEvent) {
    }

    @Override
    public final void mouseReleased(final MouseEvent mouseEvent) {
        this.dragging = false;
        // The release is re-sent to the owner component so that it also receives the end of a
        // press or drag that began here.
        JideSwingUtilities.retargetMouseEvent(mouseEvent.getID(), mouseEvent, (Component)this.owner);
    }

    @Override
    public final void mouseExited(final MouseEvent mouseEvent) {
        final DashPanel container;
        (container = this.owner.getItem().getManager().getContainer()).setFocusedItem(null);
        // The popup is cleared unless the mouse left the drop panel, a child of it, the drop
        // target, or the drop target's parent. The null test keeps getParent from being called on
        // a missing target.
        if (mouseEvent.getComponent().getParent() != this.dropPanel && mouseEvent.getComponent() != this.dropPanel && mouseEvent.getComponent() != this.dropTarget && (this.dropTarget == null || mouseEvent.getComponent() != this.dropTarget.getParent())) {
            container.showPopup((JPanel)null, (JComponent)null);
            return;
        }
        // When the exit happened inside the popup area, the popup is refreshed and stays open only
        // while the pointer is still within the owner's screen bounds.
        container.refreshPopup();
        final Rectangle bounds;
        (bounds = ((Component)this.owner).getBounds()).setLocation(((Component)this.owner).getLocationOnScreen());
        final Point point = mouseEvent.getPoint();
        SwingUtilities.convertPointToScreen(point, mouseEvent.getComponent());
        if (!bounds.contains(point)) {
            container.showPopup((JPanel)null, (JComponent)null);
        }
    }

    @Override
    public final void mousePressed(final MouseEvent mouseEvent) {
    }

    @Override
    public final void mouseClicked(final MouseEvent mouseEvent) {
        final DashPanel container = this.owner.getItem().getManager().getContainer();
        if (mouseEvent.getClickCount() == 1) {
            final Border border;
            // A single click removes a highlight LineBorder drawn in BORDER_COLOR by swapping in
            // the empty border, then selects the item.
            if ((border = ((JComponent)this.owner).getBorder()) instanceof LineBorder && ((LineBorder)border).getLineColor().equals(BorderStyles.BORDER_COLOR)) {
                ((JComponent)this.owner).setBorder(BorderStyles.emptyBorder);
            }
            container.setSelectedItem((SelectableItem)this.owner.getItem());
        }
        // Runs for every click count, so a double click refreshes the popup without selecting the
        // item.
        container.refreshPopup();
    }
}
