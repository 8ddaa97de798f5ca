/*
 * A table popup that hides itself in response to toolkit-wide AWT events while it is attached.
 * attach installs a listener that looks at window events, to hide the popup when focus moves away
 * from the table's window, and at mouse events, to hide it when the pointer is outside both the
 * table and the popup. The registered flag keeps the listener from being installed twice, and
 * detach removes it and then refreshes and repaints the owner's view.
 */
package fuck;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

final class PopupDismisser extends TablePopup {
   /**
    * Rebuilt on each attach; registered records whether it is currently installed with the
    * toolkit.
    */
   private AWTEventListener listener;
   private boolean registered;
   final PopupHost owner;

   PopupDismisser(PopupHost owner, JPanel panel, boolean flag) {
      super(panel, flag);
      this.owner = owner;
   }

   @Override
   public final void attach(JTable table, int x, int y, int width, int height) {
      super.attach(table, x, y, width, height);
      // Hides the popup when its window loses focus or the mouse leaves both the table and the popup
      this.unregisterListener();
      // Replaces any listener from an earlier attach, which was unregistered first, so only one is
      // ever installed at a time.
      this.listener = event -> {
         int id = event.getID();
         // Looked up for every event, so it follows the table if the table is moved into another
         // window.
         Container ancestorOfClass = SwingUtilities.getAncestorOfClass(Window.class, table);
         if (id == 206) {
            WindowEvent event2;
            Window window = (event2 = (WindowEvent)event).getWindow();
            Window oppositeWindow;
            // Hides only when the event's window is the table's own window and the event names no
            // opposite window.
            if ((oppositeWindow = event2.getOppositeWindow()) == null && window != null && window == ancestorOfClass) {
               this.hidePopup();
            }
         }

         if (id == 209) {
            WindowEvent event2;
            Window window = (event2 = (WindowEvent)event).getWindow();
            // Hides when the event concerns a window other than the table's; events without a
            // window are ignored.
            if (window != null && window != ancestorOfClass) {
               this.hidePopup();
            }
         }

         if (id == 504 || id == 505 || id == 503) {
            boolean outside = false;
            Point locationOnScreen;
            Point tablePoint = (Point)(locationOnScreen = ((MouseEvent)event).getLocationOnScreen()).clone();
            Point popupPoint = (Point)locationOnScreen.clone();
            SwingUtilities.convertPointFromScreen(tablePoint, table);
            SwingUtilities.convertPointFromScreen(popupPoint, this.popupPanel);
            // Points below the popup's top edge are shifted down one pixel before the containment
            // test, so a point on the popup's last pixel row counts as outside it.
            popupPoint.y = popupPoint.y > 0 ? popupPoint.y + 1 : popupPoint.y;
            // The pointer must be over neither component, e.g. moving from the table into the
            // popup keeps it open.
            if (!table.contains(tablePoint) && !this.popupPanel.contains(popupPoint)) {
               outside = true;
            }

            if (outside) {
               this.hidePopup();
            }
         }
      };
      this.registerListener();
   }

   @Override
   public final void detach() {
      super.detach();
      this.unregisterListener();
      // After the listener is removed, the owner's view is refreshed and repainted so the table
      // redraws without the popup.
      this.owner.view.refreshView();
      this.owner.view.repaint();
   }

   private void registerListener() {
      // Does nothing until attach has created a listener, and never adds the same listener twice.
      if (!this.registered && this.listener != null) {
         // mouse and window events
         ToolkitSupport.getToolkit().addAWTEventListener(this.listener, AWTEvent.MOUSE_EVENT_MASK
               | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.WINDOW_EVENT_MASK | AWTEvent.WINDOW_STATE_EVENT_MASK);
         this.registered = true;
      }
   }

   private void unregisterListener() {
      if (this.registered && this.listener != null) {
         ToolkitSupport.getToolkit().removeAWTEventListener(this.listener);
         this.registered = false;
      }
   }
}
