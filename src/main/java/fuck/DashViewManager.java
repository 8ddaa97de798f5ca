/*
 * Keeps a registry of DockItem dashes by key, creates a DockLeaf view for a dash on request, and
 * places those views into the columns of a DashPanel. addDash and removeDash bind and unbind
 * dashes. insertDash and attachView get a fresh view through releaseView and insert it into a
 * ColumnPane or RowPane, and detachView removes and disposes it again. Each change is announced to
 * DashListeners through fireLayoutEvent. Layout snapshots can be captured, are saved before each
 * attach, and can be reapplied. Views are placed only after setContainer has supplied a container.
 */
package fuck;

import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.MouseInputListener;

public class DashViewManager {
   private List<String> paneKeys;
   /**
    * getVisibleKeys sizes its result as paneKeys minus this set, so every hidden key must also be
    * a registered pane key.
    */
   private Set<String> hiddenKeys;
   /**
    * One dash per key; addDash rejects a second dash with the same key.
    */
   private Map<String, DockItem> dashesByKey;
   /**
    * Views registered through putView, keyed by their dash's key; addDash and removeDash drop the
    * entry for their key.
    */
   private Map<String, DockLeaf> viewsByKey;
   private LayoutSnapshot savedLayout;
   private DashPanel container;
   private SplitPaneDragHandler mouseHandler;
   private EventListenerList listenerList;
   private PropertyChangeSupport propertyChangeSupport;
   private final Object lock;

   public DashViewManager() {
      this.paneKeys = new Vector<>();
      this.hiddenKeys = new HashSet<>();
      this.dashesByKey = new Hashtable<>();
      this.container = null;
      this.listenerList = new EventListenerList();
      this.lock = new Object();
      this.mouseHandler = new SplitPaneDragHandler();
      this.viewsByKey = new Hashtable<>();
   }

   public final void putView(DockLeaf view) {
      this.viewsByKey.put(view.getItem().getKey(), view);
   }

   public final DockLeaf getView(String key) {
      return this.viewsByKey.get(key);
   }

   public final void removeView(String key) {
      this.viewsByKey.remove(key);
   }

   public final void addDash(DockItem dash) {
      if (this.dashesByKey.containsKey(dash.getKey())) {
         throw new IllegalArgumentException("DashView already exists (key:\"" + dash.getKey() + "\").");
      } else {
         this.paneKeys.add(dash.getKey());
         this.dashesByKey.put(dash.getKey(), dash);
         // Drops any view still registered under this key, so the new dash starts without one.
         this.viewsByKey.remove(dash.getKey());
         // releaseView and detachView act only on dashes whose manager is this instance, so this
         // binding enables them; removeDash unbinds again.
         dash.setManager(this);
         this.fireLayoutEvent(new DashEvent(dash, 13199));
      }
   }

   public final boolean removeDash(String key) {
      DockItem dash;
      if ((dash = this.getDash(key)) != null) {
         this.paneKeys.remove(key);
         this.dashesByKey.remove(key);
         this.viewsByKey.remove(key);
         dash.setManager(null);
         this.fireLayoutEvent(new DashEvent(dash, 13200));
         return true;
      } else {
         return false;
      }
   }

   protected void addDashAtEnd(DockItem dash) {
      this.insertDash(dash, false);
   }

   /**
    * Appends a new view for the dash to column 0 of the current container; nothing happens without
    * a container or when its column panel has no components.
    */
   protected final void insertDash(DockItem dash, boolean interactive) {
      DashPanel dashContainer;
      if ((dashContainer = this.getContainer()) == null) {
         return;
      }

      JPanel columnPanel;
      if ((columnPanel = dashContainer.getColumnPanel()).getComponentCount() == 0) {
         return;
      }

      Component first = columnPanel.getComponent(0);
      int index = 0;
      // For a ColumnPane the index is its end. For a RowPane it stays 0. Otherwise it is the
      // first component that is not a DockLeaf.
      if (first instanceof ColumnPane) {
         index = ((ColumnPane)first).getPaneCount();
      }

      // Example: with column components [leaf, leaf, panel] the loop picks index 2, the first
      // non-DockLeaf; if all of them are DockLeafs the index stays 0.
      if (!(first instanceof ColumnPane) && !(first instanceof RowPane)) {
         Component[] components = columnPanel.getComponents();
         for(int i = 0; i < components.length; ++i) {
            if (!(components[i] instanceof DockLeaf)) {
               index = i;
               break;
            }
         }
      }

      // append is true, so a ColumnPane target takes the view at its end whatever the index is.
      this.attachView(true, dash, dashContainer, 0, index, interactive);
   }

   /**
    * Saves the layout, asks the dash for a fresh view and inserts it into the chosen column; the
    * insertion and its event happen only when a view was created and the column is a pane
    * container.
    */
   private void attachView(boolean append, DockItem dash, DashPanel dashContainer, int column, int index, boolean interactive) {
      if (dashContainer != null) {
         this.saveLayout();
         DockLeaf view = this.releaseView(dash);
         Container columnContainer = dashContainer.getColumn(column);
         if (view != null && ComponentUtils.isPaneContainer(columnContainer)) {
            // An out-of-range index goes to the end: index 7 or -1 on a column with 3 panes
            // becomes 3.
            if (index < 0 || index >= ComponentUtils.getPaneCount(columnContainer)) {
               index = ComponentUtils.getPaneCount(columnContainer);
            }

            if (columnContainer instanceof ColumnPane) {
               // append ignores index for a ColumnPane. A RowPane always uses index.
               if (append) {
                  ((ColumnPane)columnContainer).insertPane((Component)view, ((ColumnPane)columnContainer).getPaneCount());
               } else {
                  ((ColumnPane)columnContainer).insertPane((Component)view, index);
               }
            } else {
               ((RowPane)columnContainer).insertPane((Component)view, index);
            }

            ((Component)view).setVisible(true);
            columnContainer.invalidate();
            columnContainer.repaint();
            dashContainer.getColumnPanel().revalidate();
            dashContainer.revalidate();
            this.fireLayoutEvent(new DashEvent(view.getItem(), 13201, view, interactive));
         }
      }
   }

   /**
    * Does nothing unless the view's dash belongs to this manager and the view sits inside a
    * DashPanel.
    */
   public void detachView(DockLeaf view) {
      DockItem dash;
      if ((dash = view.getItem()).getManager() != this) {
         return;
      }

      Container ancestor;
      if ((ancestor = SwingUtilities.getAncestorOfClass(DashPanel.class, (Component)view)) == null) {
         return;
      }

      DashPanel dashContainer = (DashPanel)ancestor;
      Container parent = ((Component)view).getParent();
      // A view inside the maximized panel is first dropped back with commitDrop, and then the
      // detach is retried; the retry relies on commitDrop giving the view another parent.
      if (dashContainer.getMaximizedPanel() == parent) {
         dashContainer.commitDrop();
         this.detachView(view);
      } else {
         if (parent != null) {
            // Inside a ColumnPane or RowPane the view is simply removed; in any other parent
            // relocateView keeps the slot occupied.
            if (!(parent instanceof ColumnPane) && !(parent instanceof RowPane)) {
               this.relocateView((Component)view, dashContainer);
            } else {
               parent.remove((Component)view);
            }

            ((Component)view).setVisible(false);
            parent.invalidate();
            parent.doLayout();
            this.fireLayoutEvent(new DashEvent(view.getItem(), 13202, view));
         }

         // Disposal and listener removal run even when the view had no parent, and they come after
         // any removal event.
         dash.disposeLeaf(view);
         this.uninstallListeners((Component)view);
         this.fireLayoutEvent(new DashEvent(view.getItem(), 13204, view));
      }
   }

   // Puts an empty dashboard panel into the slot the view occupied
   private void relocateView(Component view, DashPanel dashContainer) {
      Container parent;
      if ((parent = view.getParent()) != null) {
         // The constraints are looked up by the view's index before removal, so the replacement
         // gets the same position and constraints; Math.min keeps the insert position within the
         // shrunk component count.
         int index = ComponentUtils.indexOf(parent, view);
         Object constraints = dashContainer.getExtra(index);
         parent.remove(view);
         int insertAt = Math.min(index, parent.getComponentCount());
         parent.add((Component)dashContainer.createDashboardPanel(), constraints, insertAt);
      }
   }

   /**
    * Each call asks the dash for a new view through createLeaf, installs the shared listeners on
    * it and fires an event. Returns null for a dash bound to another manager, or when createLeaf
    * returns null.
    */
   public final DockLeaf releaseView(DockItem dash) {
      if (dash.getManager() != this) {
         return null;
      } else {
         DockLeaf view;
         if ((view = dash.createLeaf()) != null) {
            this.installListeners((Component)view);
            this.fireLayoutEvent(new DashEvent(dash, 13203, view));
         }

         return view;
      }
   }

   public final DockItem getDash(String key) {
      return this.dashesByKey.get(key);
   }

   public final String[] getVisibleKeys() {
      if (this.hiddenKeys.size() == 0) {
         return this.paneKeys.toArray(new String[this.paneKeys.size()]);
      } else {
         // Example: keys [a, b, c] with hidden {b} give 3 - 1 = 2 slots, filled with [a, c] in
         // registration order.
         String[] keys = new String[this.paneKeys.size() - this.hiddenKeys.size()];
         int count = 0;

         for (String key : this.paneKeys) {
            if (!this.hiddenKeys.contains(key)) {
               keys[count++] = key;
            }
         }

         return keys;
      }
   }

   public final void setContainer(DashPanel container) {
      this.container = container;
      // Every container given here has column resizing turned off; a null container fails at this
      // call, so clearContainer is the way to drop one.
      container.setColumnResizable(false);
   }

   public final void clearContainer() {
      if (this.container != null) {
         DashPanel previous = this.container;
         // The field is cleared first, so getContainer already returns null while each view is
         // detached from the previous panel, which detachView finds as the view's ancestor.
         this.container = null;
         DockLeaf[] views;
         int count = (views = previous.getAllItems()).length;

         for(int i = 0; i < count; ++i) {
            this.detachView(views[i]);
         }
      }

   }

   public final String getContainerKey() {
      return this.container != null ? this.container.getKey() : null;
   }

   public final DashPanel getContainer() {
      return this.container;
   }

   public final MouseInputListener getMouseListener() {
      return this.mouseHandler;
   }

   public final KeyListener getKeyListener() {
      return this.mouseHandler;
   }

   public final void installListeners(Component component) {
      MouseInputListener mouseListener;
      if (!JideSwingUtilities.isMouseListenerRegistered(component, mouseListener = this.getMouseListener())) {
         component.addMouseListener(mouseListener);
      }

      if (!JideSwingUtilities.isMouseMotionListenerRegistered(component, mouseListener)) {
         component.addMouseMotionListener(mouseListener);
      }

      KeyListener keyListener;
      if (!JideSwingUtilities.isKeyListenerRegistered(component, keyListener = this.getKeyListener())) {
         component.addKeyListener(keyListener);
      }

   }

   public final void uninstallListeners(Component component) {
      MouseInputListener mouseListener;
      if (JideSwingUtilities.isMouseListenerRegistered(component, mouseListener = this.getMouseListener())) {
         component.removeMouseListener(mouseListener);
      }

      if (JideSwingUtilities.isMouseMotionListenerRegistered(component, mouseListener)) {
         component.removeMouseMotionListener(mouseListener);
      }

      KeyListener keyListener;
      if (JideSwingUtilities.isKeyListenerRegistered(component, keyListener = this.getKeyListener())) {
         component.removeKeyListener(keyListener);
      }

   }

   public final void addLayoutListener(DashListener listener) {
      this.listenerList.add(DashListener.class, listener);
   }

   public final void removeLayoutListener(DashListener listener) {
      this.listenerList.remove(DashListener.class, listener);
   }

   protected final void fireLayoutEvent(DashEvent event) {
      Object[] listeners;
      // EventListenerList stores class/listener pairs, so the loop steps by two from the end and
      // notifies the most recently added listener first.
      for(int i = (listeners = this.listenerList.getListenerList()).length - 2; i >= 0; i -= 2) {
         if (listeners[i] == DashListener.class) {
            ((DashListener)listeners[i + 1]).dashChanged(event);
         }
      }

   }

   public final void addPropertyChangeListener(PropertyChangeListener listener) {
      synchronized(this.lock) {
         if (listener == null) {
            return;
         }

         if (this.propertyChangeSupport == null) {
            this.propertyChangeSupport = new PropertyChangeSupport(this);
         }

         this.propertyChangeSupport.addPropertyChangeListener(listener);
      }
   }

   public final void removePropertyChangeListener(PropertyChangeListener listener) {
      synchronized(this.lock) {
         if (listener != null && this.propertyChangeSupport != null) {
            this.propertyChangeSupport.removePropertyChangeListener(listener);
         }
      }
   }

   public final void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
      synchronized(this.lock) {
         if (listener == null) {
            return;
         }

         if (this.propertyChangeSupport == null) {
            this.propertyChangeSupport = new PropertyChangeSupport(this);
         }

         this.propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
      }
   }

   public final void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
      synchronized(this.lock) {
         if (listener != null && this.propertyChangeSupport != null) {
            this.propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
         }
      }
   }

   protected final void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
      PropertyChangeSupport support;
      synchronized(this.lock) {
         // The reference is copied under the lock and used outside it, so listeners run without
         // holding the lock.
         support = this.propertyChangeSupport;
      }

      // Equal non-null values fire nothing; if either value is null, the change is always passed
      // on.
      if (support != null && (oldValue == null || newValue == null || !oldValue.equals(newValue))) {
         support.firePropertyChange(propertyName, oldValue, newValue);
      }

   }

   public final LayoutSnapshot captureLayout() {
      return LayoutSerializer.capture(this.container);
   }

   /**
    * A null snapshot is ignored. Otherwise, inside DialogUtils.invokeLater, the container is
    * rebuilt only when its current root differs from the snapshot's: its contentPane, which must
    * be a JideSplitPane, is emptied, one pane per top-level node is appended in order, and empty
    * panes are cleaned up.
    */
   public final void applyLayout(LayoutSnapshot layout) {
      if (layout != null) {
         DialogUtils.invokeLater(() -> {
            if (!LayoutSerializer.sameLayout(layout.root, this.captureLayout().root)) {
               JideSplitPane splitPane;
               (splitPane = (JideSplitPane)this.container.contentPane).removeAll();

               for (LayoutNode node : layout.root.children) {
                  splitPane.insertPane(LayoutSerializer.buildPane(node, this.container), splitPane.getPaneCount());
               }

               this.container.cleanupEmptyPanes();
               splitPane.setProportionalLayout(false);
               LayoutUtil.refresh(splitPane);
            }
         });
      }
   }

   public final LayoutSnapshot getSavedLayout() {
      return this.savedLayout;
   }

   /**
    * Overwrites the single saved snapshot; since attachView calls this first, getSavedLayout holds
    * the layout from just before the latest attach.
    */
   public final void saveLayout() {
      this.savedLayout = LayoutSerializer.capture(this.container);
   }
}
