/*
 * Lays out dock items (DockLeaf components) in a dashboard of columns. A CardLayout switches
 * between a "normal" card holding the column panel and a "maximized" card that parks a dragged
 * component as a preview. The column panel is either a plain JPanel with a one-row GridLayout or a
 * JideSplitPane with resizable columns, and the column-count and resizability setters reshuffle or
 * rebuild its children. placeComponent wraps items into RowPane/ColumnPane structures, steers
 * worksheet-marked items into one shared container, and cleanupEmptyPanes then prunes panes left
 * empty. Drag state sits in three fields that commitDrop applies and resets, next to
 * selection/focus tracking, an overlay panel and a single layered-pane popup.
 */
package fuck;

import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideSplitPaneLayout;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Acts as its own sheet host, overlay host and property holder, so collaborators reach the event
 * bus, the overlay and the properties through this one object.
 */
public class DashPanel extends BasePanel implements SheetHost, OverlayHost, PropertyHolder {
    /**
     * Starts at 0 so that the constructor's setColumnCount(3) sees a change and takes the growth
     * branch that builds the columns.
     */
    protected int columnCount = 0;
    /**
     * addDragListeners creates at most one listener per item and reuses it, so every component
     * registered for the same item shares one listener; keys are matched through DockLeaf
     * equals/hashCode.
     */
    protected final Map<DockLeaf, DragMouseListener> itemListeners = new HashMap<DockLeaf, DragMouseListener>(); // mouse listeners per dock item
    protected String key;
    protected String title;
    protected Icon icon;
    protected Map<String, String> properties;
    protected JPanel columnPanel;
    protected JPanel maximizedPanel;
    /**
     * dropColumn and dropIndex stay at -1 while no drop is pending; commitDrop only inserts when
     * dropColumn lies in 0..columnCount-1 and always resets both to -1.
     */
    protected int dropColumn = -1;
    protected int dropIndex = -1;
    /**
     * Non-null while a drag preview is parked in the maximized panel; commitDrop moves it into the
     * target column.
     */
    protected Component draggedComponent;
    protected boolean columnResizable = false;
    protected boolean rowResizable = false;
    protected List<Object> extras; // for data to be stored with each DashPanel.
    /**
     * Assigned twice during construction: initLayout creates a fallback, and the constructor then
     * replaces it with the supplied manager.
     */
    protected DashViewManager eventBus;
    protected transient OverlayPanel overlayPanel;
    /**
     * Holds a SwingConstants direction; only 1, 3 and 7 are matched explicitly, and every other
     * value falls through to the bottom placement.
     */
    private int overlayPosition = 5; // SwingConstants.SOUTH

    /**
     * Always the same object as columnPanel, set by createColumnPanel; placeComponent,
     * insertNewColumn, cleanupEmptyPanes and findColumnIndex cast it to JideSplitPane, so they
     * rely on the resizable-column layout.
     */
    public JPanel contentPane = null;
    public static final int V_GAP = 6;
    /**
     * When not -1, the next placeComponent call first opens a new column at this index holding the
     * component, then resets it to -1.
     */
    public int pendingIndex = -1;

//---------------------------------------------------------------------
// Dashboard implementation

    /** currently selected item */
    SelectableItem selectedItem = null;
    /**
     * Becomes true once a drop panel has received the hint label; after that, new drop panels skip
     * the label while more than one column exists.
     */
    boolean dropHintShown = false;
    /**
     * The column that collects worksheet-typed items; it is marked with the
     * WORKSHEET_ITEM_TYPE_CNTR property and dropped by cleanupEmptyPanes once it holds no
     * worksheet item.
     */
    ColumnPane worksheetContainer = null;
    /**
     * Items registered through addItem but not yet placed; placeComponent removes an item when it
     * arrives without a parent.
     */
    private List<DockLeaf> pendingItems = new ArrayList<DockLeaf>();
    /**
     * While false, placeComponent searches the columns for a hint label to remove; createDropPanel
     * resets it because a new panel may carry a fresh hint.
     */
    private boolean hintRemoved = false;
    private DockLeaf focusedItem = null;
    /**
     * At most one popup is shown at a time, added to the root pane's layered pane and positioned
     * against popupOwner.
     */
    private JPanel popup = null;
    private JComponent popupOwner = null;

// main entrance
    public DashPanel(DashViewManager eventBus) {
        // getTitle falls back to this key while no title is set.
        key = "untitled";
        initLayout();
        // Growing from 0 to 3 adds three drop panels; only the first gets the hint label, because
        // columnCount is already 3 when the second and third are made.
        setColumnCount(3);
        this.eventBus = eventBus;
        this.eventBus.setContainer(this);
        this.eventBus.addLayoutListener(new SheetListener(this));
    }

    /**
     * Builds the two cards; showNormal and showMaximized switch between them by the names "normal"
     * and "maximized".
     */
    protected final void initLayout() {
        setBackground(Color.WHITE);
        // add insets so the frames don't completely fill each column.
        setBorder(BorderFactory.createEmptyBorder(0, V_GAP, 0, V_GAP));
        // The column panel is added first, so it is the card CardLayout shows initially.
        setLayout(new CardLayout());
        // columnResizable is still false here, so the initial panel is always the GridLayout
        // variant.
        columnPanel = createColumnPanel(isColumnResizable());
        maximizedPanel = createBorderPanel();
        maximizedPanel.setOpaque(false);
        add(getColumnPanel(), "normal");
        add(getMaximizedPanel(), "maximized"); // used for dragging preview only

        if (eventBus == null) {
            eventBus = new DashViewManager();
            eventBus.setContainer(this);
        }
    }

    /**
     * With a column count of 0, as during construction, GridLayout(1, 0) means one row with any
     * number of columns, so added drop panels still line up side by side.
     */
    protected final LayoutManager createLayout(Container container) {
        if (isColumnResizable())
            return new ColumnLayout(container);
        else {
            return new GridLayout(1, getColumnCount(), V_GAP, V_GAP);
        }
    }

    /**
     * Also stores the new panel in contentPane; every caller that swaps the column card goes
     * through here, which keeps the two fields in step.
     */
    protected final JPanel createColumnPanel(boolean resizable) {
        if (!resizable) {
            final JPanel columnPanel = new JPanel();
            columnPanel.setLayout(createLayout(columnPanel));
            columnPanel.setOpaque(false);
            contentPane = columnPanel;
            return columnPanel;
        } else {
            // The split pane variant shows no gripper, draws 3-pixel dividers and listens for
            // divider moves and other pane property changes.
            final JideSplitPane splitPane = new JideSplitPane();
            splitPane.setShowGripper(false);
            splitPane.setLayout(createLayout(splitPane));
            splitPane.setDividerSize(3);
            splitPane.addPropertyChangeListener("dividerLocation",
                    new DividerListener(this));
            splitPane.addPropertyChangeListener(new PaneChangeListener(this));
            contentPane = splitPane;
            return splitPane;
        }
    }

    /**
     * Creates the Drag-and-Drop sheet inside the Dashboard.
     * @return A Container for layout.
     */
    public final Container createWorksheetContainer() {
        // The WORKSHEET_ITEM_TYPE_CNTR marker is what placeComponent looks for when adopting an
        // existing container while loading, and cleanupEmptyPanes removes it.
        worksheetContainer = new ColumnPane(V_GAP, this);
        worksheetContainer.getProperties().put("WORKSHEET_ITEM_TYPE_CNTR", "Y");
        worksheetContainer.addHierarchyListener(new HierarchyWatcher(this));
        return worksheetContainer;
    }

    /**
     * Duplicates are ignored by an equals-based contains check, so registering the same item twice
     * keeps a single pending entry.
     */
    public final void addItem(DockLeaf item) {
        if (!pendingItems.contains(item))
            pendingItems.add(item);
    }

    /**
     * @return number of columns the dashboard is divided into.
     */
    public final int getColumnCount() {
        return columnCount;
    }

    /**
     * @param columnCount sets number of columns to divide the dashboard.
     */
    public final void setColumnCount(int columnCount) {
        // Unchanged counts return early, so no drop is committed and no property event is fired.
        if (this.columnCount == columnCount)
            return;

        int oldCount = this.columnCount;
        // Commits any pending drag before the columns change, while the drop column index still
        // refers to the old layout.
        commitDrop();
        this.columnCount = columnCount;

        // Zero or negative clears both cards; the field keeps the new value, so a later positive
        // count rebuilds every column through the growth branch.
        if (this.columnCount <= 0) {
            getColumnPanel().removeAll();
            getMaximizedPanel().removeAll();
            return;
        } else if (this.columnCount <= oldCount) {
            // A split pane interleaves dividers between its panes, so the code reads column k at
            // child 2k; for example, shrinking to 2 columns targets child 2 in a split pane but
            // child 1 in a grid.
            int targetIndex = 0;
            if (getColumnPanel() instanceof JideSplitPane)
                targetIndex = ((this.columnCount - 1) << 1);
            else
                targetIndex = (this.columnCount - 1);

            Container target = (Container) getColumnPanel().getComponent(targetIndex);
            // Each pass reads the child just after the target because the previous pass removed it
            // and the later ones shifted down; for example, 4 to 2 in a grid moves child 2,
            // removes it, then moves the former child 3, now at index 2.
            for (int i = this.columnCount; i < oldCount; i++) {
// move the dock items of the removed column into the last remaining one
                Container source = null;
                if (getColumnPanel() instanceof JideSplitPane)
                    source = (Container) getColumnPanel().getComponent(this.columnCount << 1);
                else
                    source = (Container) getColumnPanel().getComponent(this.columnCount);

                // getComponents returns an array, so moving children out of source does not
                // disturb the iteration. Each DockLeaf is inserted before the target's first
                // non-DockLeaf child, so such trailing children stay last.
                for (Component c : source.getComponents()) {
                    if (c instanceof DockLeaf) {
                        for (int j = 0, comps = target.getComponents().length; j < comps; j++) {
                            if (!(target.getComponents()[j] instanceof DockLeaf)) {
                                target.add(c, j);
                                break;
                            }
                        }
                    }
                }

                getColumnPanel().remove(source);
            }
        } else {
            for (int i = oldCount; i < this.columnCount; i++) {
                getColumnPanel().add(createDropPanel());
            }
        }

        // Invalidates, revalidates and lays out at once so the new column set is drawn without
        // waiting for a later layout pass.
        invalidate();
        revalidate();
        doLayout();

        firePropertyChange("columnCount", oldCount, this.columnCount);
    }

    /**
     * @return whether the columns can be resized.
     */
    public final boolean isColumnResizable() {
        return columnResizable;
    }

    /**
     * @param resizable if the columns are resizable.
     */
    public final void setColumnResizable(boolean resizable) {
        // Switching layouts collects the existing columns through getColumn before the old panel
        // is discarded, then re-adds them in order to a panel of the other kind; a slot for which
        // getColumn returned null gets a fresh drop panel.
        if (this.columnResizable == resizable)
            return;

        this.columnResizable = resizable;

        Container[] containers = new Container[getColumnCount()];
        for (int i = 0; i < containers.length; i++) {
            containers[i] = getColumn(i);
        }

        // The old card is hidden and removed, and the replacement is added under the same "normal"
        // name, so showNormal below makes it visible.
        columnPanel.setVisible(false);
        remove(columnPanel);

        columnPanel = createColumnPanel(this.columnResizable);
        add(columnPanel, "normal");
        for (Container container : containers) {
            if (container == null) {
                columnPanel.add(createDropPanel());
            } else {
                columnPanel.add(container);
            }
        }

        showNormal();
        doLayout();
    }

    /**
     * @return whether the rows can be resized.
     */
    public final boolean isRowResizable() {
        return rowResizable;
    }

    /**
     * @param rowResizable whether the rows can be resized.
     */
    public final void setRowResizable(boolean rowResizable) {
        // Rebuilds by dropping to zero columns, which clears both cards, and then restoring the
        // count, so every new column is a drop panel made in the new row mode; items that were in
        // the columns are removed along the way.
        if (this.rowResizable == rowResizable)
            return;

        this.rowResizable = rowResizable;
        int columnCount = getColumnCount();
        setColumnCount(0);
        setColumnCount(columnCount);
    }

    /**
     * @return panel used to represent a column that is empty.
     */
    protected final JPanel createDropPanel() {
        // Resets the flag so that placeComponent will search the new panel for a hint label.
        hintRemoved = false;
        JPanel panel;
        // Columns are ColumnPanes while rows are fixed and RowPanes when rows are resizable.
        if (!isRowResizable())
            panel = new ColumnPane(V_GAP, this);
        else
            panel = new RowPane(V_GAP);
        // The hint is added only to the first drop panel ever made, or whenever there is at most
        // one column.
        if (dropHintShown && columnCount > 1)
            return panel;
        dropHintShown = true;
        // The pane's own children are cleared and replaced by a centered italic-bold label in a
        // BorderLayout.
        panel.removeAll();
        panel.setLayout(new BorderLayout());
        JLabel label = new JLabel(Messages.get("DashPanel.drop.hint", "Drop sheets here"));
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setFont(new Font("Dialog", Font.BOLD, 12).deriveFont(Font.ITALIC));
        panel.add(label, BorderLayout.CENTER);

        return panel;
    }

    /**
     * Creates the overlay lazily but does not attach it to any container; only showOverlay and
     * setSelectedItem place or use it.
     */
    public final OverlayPanel getOverlay() {
        if (overlayPanel == null)
            overlayPanel = createOverlay();
        return overlayPanel;
    }

    /**
     * @param component containted to find.
     * @return column index.  -1 if not found.
     */
    public final int findColumnIndex(JComponent component) {
        // Counts panes of the split pane and returns the position of the ColumnPane that is the
        // component's direct parent, or -1 when none matches.
        int i = 0;
        for (int j = 0; j < ((JideSplitPane) contentPane).getPaneCount(); j++) {
            Component c = ((JideSplitPane) contentPane).getPaneAt(j);
            if (c instanceof ColumnPane && c == component.getParent()) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * @param component component to find.
     * @return component index.  -2 if component is in the middle of dragging. -1 if not found.
     */
    public final int findComponentIndex(JComponent component) {
        // A component whose parent is the maximized card is a drag preview and has no column
        // position, hence -2.
        if (component.getParent() == maximizedPanel) {
            return -2; // component is in drop preview mode
        }
        // Scans the column panel's direct children from the last one; the index returned is the
        // position inside the parent column, computed one way for a ColumnPane and another for a
        // RowPane, and any other parent type yields -1.
        for (int i = columnPanel.getComponentCount() - 1; i >= 0; i--) {
            Component c = columnPanel.getComponent(i);
            if (c == component.getParent()) {
                if (c instanceof ColumnPane)
                    return JideSwingUtilities.getComponentIndex((Container) c, component);
                else if (c instanceof RowPane)
                    return ((RowPane) c).indexOfPane(component);
            }
        }
        return -1;
    }

    /**
     * Wraps the component into a row pane inside its column, removing the drop hint and empty panes.
     * @param component component to place.
     */
    public final void placeComponent(JComponent component) {
        // Callers must be using the resizable layout, since the content pane is cast to
        // JideSplitPane.
        JideSplitPane contentPane = (JideSplitPane) this.contentPane;

// get rid of the default hint!
        if (!hintRemoved) {
            // Removes at most one hint label in total: the first JLabel found in any column, after
            // which hintRemoved stops further scans. Every pane is cast to ColumnPane.
            int paneCount = contentPane.getPaneCount();
            for (int i = 0; i < paneCount; i++) {
                ColumnPane cp = (ColumnPane) contentPane.getPaneAt(i);
// get the 1st hint label that can be found
                for (int j = 0, len = cp.getComponents().length; j < len; j++) {
                    if (cp.getComponents()[j] instanceof JLabel) {
                        cp.remove(j);
                        hintRemoved = true;
                        break;
                    }
                }

                if (hintRemoved)
                    break;
            }
        }

        // A pending column index opens a new ColumnPane there with the component, which also
        // detaches the component from its old parent.
        if (pendingIndex != -1) {
            insertNewColumn(pendingIndex, component);
            pendingIndex = -1;
        }

// - separate component type to decide handling method
        Container parentContainer = component.getParent();
        int componentIndex = -1;

        // An item arriving without a parent is taken off the pending list; indexOf returning -1
        // leaves the list alone.
        if (parentContainer == null && (componentIndex = pendingItems.indexOf((DockLeaf) component)) != -1)
            pendingItems.remove(componentIndex);
        // Components already inside a RowPane, or that are one, are not wrapped again; while
        // loading, this branch only adopts the grandparent column as the worksheet container if it
        // carries the marker.
        if (component instanceof RowPane || parentContainer instanceof RowPane) {
// while loading, adopt an existing worksheet container
            if (isLoading() && worksheetContainer == null &&
                    parentContainer != null && parentContainer.getParent() != null && parentContainer.getParent() instanceof ColumnPane) {
                ColumnPane test = (ColumnPane) parentContainer.getParent();
                if (test.getProperties().containsKey("WORKSHEET_ITEM_TYPE_CNTR"))
                    worksheetContainer = test;
            }
        } else {
            // Remembers the component's index in its old parent, detaches it and wraps it in a new
            // RowPane that goes back in at the same index.
            componentIndex = ComponentUtils.indexOf(parentContainer, component);
            ComponentUtils.remove(parentContainer, component);
            RowPane rowPane = new RowPane(V_GAP, this);
            rowPane.add(component);

// worksheet items not yet added go to the end of the worksheet container
            if (((DockLeaf) component).getProperties().containsKey("WORKSHEET_ITEM_TYPE") &&
                    !((DockLeaf) component).getProperties().containsKey("WORKSHEET_ITEM_TYPE_ADDED")) {
                if (worksheetContainer == null)
                    createWorksheetContainer();
                if (worksheetContainer.getParent() == null)
                    contentPane.addPane(worksheetContainer);
                parentContainer = worksheetContainer;
                componentIndex = worksheetContainer.getPaneCount();
                ((DockLeaf) component).getProperties().put("WORKSHEET_ITEM_TYPE_ADDED", "Y");
            }

            ((ColumnPane) parentContainer).insertPane(rowPane, componentIndex);
// remove existing components if their groups are empty
            int paneCount = ((ColumnPane) parentContainer).getPaneCount();
            // Empty RowPanes are removed; i and paneCount are both decremented so the pane that
            // shifts into slot i is still checked.
            for (int i = 0; i < paneCount; i++) {
                Component c = ((ColumnPane) parentContainer).getPaneAt(i);
                if (c instanceof RowPane) {
                    if (((RowPane) c).getComponentCount() == 0) {
                        parentContainer.remove(c);
                        paneCount--;
                        i--;
                    }
                }
            }
        }

// avoid the empty pane here
        if (!(component instanceof DockLeaf) || !isLoading())
            cleanupEmptyPanes();
    }

    /**
     * Detaches the component if it has a parent, wraps it as the only pane of a new ColumnPane and
     * inserts that column at leftIndex in the split pane.
     */
    public final void insertNewColumn(int leftIndex, JComponent component) {
        JideSplitPane contentPane = (JideSplitPane) this.contentPane;

// need to wrap the component upon drag-drop event
        if (component.getParent() != null) {
            ComponentUtils.remove(component.getParent(), component);
        }
        ColumnPane cp = new ColumnPane(V_GAP, this);
        cp.insertPane(component, cp.getPaneCount());
        contentPane.insertPane(cp, leftIndex);
    }

    /**
     * Called after placement and structural changes to release an empty worksheet container and
     * prune empty rows and columns.
     */
    final void cleanupEmptyPanes() {
// adjust the worksheetContainer value when there are no items in it
        if (worksheetContainer != null) {
            // containerOnly stays true unless some leaf in some row of the container carries
            // WORKSHEET_ITEM_TYPE; every row is cast to RowPane and every pane to DockLeaf.
            boolean containerOnly = true;
            for (int i = 0, p = worksheetContainer.getPaneCount(); i < p; i++) {
                RowPane rowPane = (RowPane) worksheetContainer.getPaneAt(i);
                for (int j = 0, q = rowPane.getPaneCount(); j < q; j++) {
                    DockLeaf sp = (DockLeaf) rowPane.getPaneAt(j);
                    if (sp.getProperties().containsKey("WORKSHEET_ITEM_TYPE")) {
                        containerOnly = false;
                        break;
                    }
                }

                if (!containerOnly)
                    break;
            }

// disconnect the worksheet container
            if (containerOnly) {
                // Only the marker and the reference are dropped; the pane itself stays in the
                // layout and is removed below only if it is empty.
                worksheetContainer.getProperties().remove("WORKSHEET_ITEM_TYPE_CNTR");
                worksheetContainer = null;
            }
        }

        JideSplitPane contentPane = (JideSplitPane) this.contentPane;
        int paneCount = contentPane.getPaneCount();
        // Removing a pane shifts the later ones left, so i and paneCount are decremented to
        // recheck the same slot.
        for (int i = 0; i < paneCount; i++) {
            Component c = contentPane.getPaneAt(i);
            if (c instanceof ColumnPane) {
                if (((ColumnPane) c).getPaneCount() == 0) {
                    contentPane.removePane(i);
                    paneCount--;
                    i--;
                } else {
                    int rowCount = ((ColumnPane) c).getPaneCount();
                    for (int j = 0; j < rowCount; j++) {
                        Component o = ((ColumnPane) c).getPaneAt(j);
                        if (o instanceof RowPane) {
                            if (((RowPane) o).getComponentCount() == 0) {
                                ((ColumnPane) c).removePane(o);
                                rowCount--;
                                j--;
                            }
                        }
                    }
                    // A column can become empty only after its empty rows were removed above, so
                    // it is checked a second time.
                    if (((ColumnPane) c).getPaneCount() == 0) {
                        contentPane.removePane(i);
                        paneCount--;
                        i--;
                    }
                }
            }
        }

        LayoutUtil.refresh(contentPane);
    }

    /**
     * The previous selection is always cleared in the model first; a null item also clears the
     * overlay list, and an item that is not found in this panel's hierarchy leaves nothing
     * selected.
     */
    public void setSelectedItem(SelectableItem item) {
        if (selectedItem != null)
            selectedItem.setSelected(false); // clear model
        if (item == null) {
            selectedItem = null;
            ((JList) overlayPanel.list).clearSelection(); // clear view
            return;
        }
        if (!containsItem(item)) {
            selectedItem = null;
            return;
        }

        selectedItem = item;
        selectedItem.setSelected(true);

        int index = -1;
        // The overlay list is synced only when the overlay knows the item; otherwise just the
        // model flag is set.
        if ((index = overlayPanel.indexOf(item)) != -1)
            ((JList) overlayPanel.list).setSelectedIndex(index);
    }

    public final DockItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * Also true when nothing is focused and nothing is selected, since both sides are then null.
     */
    public final boolean isFocusedSelected() {
        if (getSelectedItem() == (focusedItem == null ? null : focusedItem.getItem())) {
            return true;
        }
        return false;
    }

    public final DockLeaf getFocusedItem() {
        return focusedItem;
    }

    /**
     * The focus border is never drawn on the selected item; the previous focused item loses its
     * border unless it is the selected one.
     */
    public final void setFocusedItem(DockLeaf focusedItem) {
        if (this.focusedItem != null) {
            if (this.focusedItem.getItem() != getSelectedItem()) {
                ((JComponent) this.focusedItem).setBorder(BorderStyles.emptyBorder);
            }
        }
        this.focusedItem = focusedItem;
        if (this.focusedItem != null) {
            if (this.focusedItem.getItem() != getSelectedItem()) {
                ((JComponent) this.focusedItem).setBorder(BorderStyles.focusBorder);
            }
        }
    }

    public final void refreshPopup() {
        if (popup != null && popup.getParent() != null) {
            LayoutUtil.refresh(popup.getParent());
        }
    }

    /**
     * Aligns the popup's right edge 2 pixels inside the owner's right edge and its top with the
     * owner's top, in layered-pane coordinates; for example, an owner at x=100 that is 300 wide
     * and a popup 120 wide gives x = 100 + 300 - 120 - 2 = 278.
     */
    public final void positionPopup() {
        if (popup != null && popup.getParent() != null) {
            if (popupOwner != null && popupOwner.isShowing()) {
                Point point = popupOwner.getLocationOnScreen();
                SwingUtilities.convertPointFromScreen(point, getRootPane().getLayeredPane());

                popup.setBounds(point.x + popupOwner.getWidth() - popup.getPreferredSize().width - 2,
                        point.y, popup.getPreferredSize().width, popup.getPreferredSize().height);
                LayoutUtil.refresh(popup.getParent());
            }
        }
    }

    /**
     * A null popup closes the current one and resets the layered pane's cursor; the same popup
     * only refreshes; a different popup replaces the old one. popupOwner is updated in every case,
     * even when nothing is shown.
     */
    public final void showPopup(JPanel popup, JComponent owner) {
        popupOwner = owner;
        if (popup == null) {
            if (this.popup != null) {
                JLayeredPane parent = (JLayeredPane) this.popup.getParent();
                if (parent != null) {
                    parent.setCursor(Cursor.getDefaultCursor());
                    parent.remove(this.popup);
                    LayoutUtil.refresh(parent);
                }
                this.popup =  null;
            }
        } else {
            if (this.popup == popup) {
                LayoutUtil.refresh(this.popup.getParent());
                return;
            }
            if (this.popup != null) {
                JLayeredPane parent = (JLayeredPane) this.popup.getParent();
                if (parent != null) {
                    parent.remove(this.popup);
                    LayoutUtil.refresh(parent);
                }
                this.popup =  null;
            }
            // If the owner is not on screen, the old popup has already been removed and the new
            // one is not shown.
            if (!owner.isShowing()) {
                return;
            }
            this.popup = popup;
            Point point = popupOwner.getLocationOnScreen();
            SwingUtilities.convertPointFromScreen(point, getRootPane().getLayeredPane());
            this.popup.setBounds(point.x + popupOwner.getWidth() - this.popup.getPreferredSize().width - 2,
                    point.y, this.popup.getPreferredSize().width, this.popup.getPreferredSize().height);
            // The int overload treats 0 as a position, putting the popup in front within its
            // layer.
            getRootPane().getLayeredPane().add(this.popup, 0);
            LayoutUtil.refresh(getRootPane().getLayeredPane());
        }
    }

    public void onChanged() {
    }
//---------------------------------------------------------------------

    @Override
    public final DashViewManager getEventBus() {
        return eventBus;
    }

    public void onEvent(DashEvent e) {
    }

    @Override
    public final DashPanel getDashPanel() {
        return this;
    }

    protected OverlayPanel createOverlay() {
        return new OverlayPanel(eventBus, this);
    }

    /**
     * Walks up from the component's parent, never the component itself, and returns the nearest
     * ancestor laid out with BorderLayout, or null at the top of the hierarchy.
     */
    public final Container findBorderContainer(Component comp) {
        Component c = comp;
        Container container;

        while (true) {
            if (c.getParent() != null && c.getParent().getLayout() instanceof BorderLayout) {
                container = c.getParent();
                break;
            }

            c = c.getParent();
            if (c == null)
                return null;
        }

        return container;
    }

    /**
     * Drops the current overlay so that the next showOverlay rebuilds it on the new side, and
     * shows it again only if it was visible before.
     */
    public final void setOverlayPosition(int overlayPosition) {
        if (this.overlayPosition != overlayPosition) {
            this.overlayPosition = overlayPosition;
            boolean visible = isOverlayVisible();
            if (visible) {
                hideOverlay();
            }
            overlayPanel = null;
            if (visible) {
                showOverlay(this);
            }
        }
    }

    @Override
    public final int getOverlayPosition() {
        return overlayPosition;
    }

    @Override
    public final void showOverlay(Component comp) {
        Container borderContainer;

        if ((borderContainer = findBorderContainer(comp)) != null) {
            if (overlayPanel == null) {
                overlayPanel = createOverlay();
                switch (getOverlayPosition()) {
                    case 1: // SwingConstants.NORTH
                        borderContainer.add(overlayPanel, BorderLayout.PAGE_START);
                        break;
                    case 3: // SwingConstants.EAST
                        borderContainer.add(overlayPanel, BorderLayout.LINE_END);
                        break;
                    case 7: // SwingConstants.WEST
                        borderContainer.add(overlayPanel, BorderLayout.LINE_START);
                        break;
                    case 5: // SwingConstants.SOUTH
                    default:
                        borderContainer.add(overlayPanel, BorderLayout.PAGE_END);
                        break;
                }
                borderContainer.validate();
            }
        } else {
            JRootPane rootPane = getRootPane();
            if (rootPane != null) {
                if (overlayPanel == null) {
                    JLayeredPane layeredPane = rootPane.getLayeredPane();
                    overlayPanel = createOverlay();
                    layeredPane.add(overlayPanel, JLayeredPane.PALETTE_LAYER);
                    layoutOverlay(layeredPane);
                }
            }
        }
    }

    @Override
    public final void hideOverlay() {
        JRootPane rootPane;
        Container borderContainer;

        if ((borderContainer = findBorderContainer(this)) != null) {
            if (overlayPanel != null) {
                borderContainer.remove(overlayPanel);
                overlayPanel.setVisible(false);
                overlayPanel = null;
                borderContainer.validate();
            }
        } else if ((rootPane = getRootPane()) != null) { // might not be initialized yet.
            if (overlayPanel != null) {
                JLayeredPane layeredPane = rootPane.getLayeredPane();
                layeredPane.remove(overlayPanel);
                overlayPanel.setVisible(false);
                overlayPanel = null;
                layeredPane.repaint();
            }
        }
    }

    private boolean isOverlayVisible() {
        return overlayPanel != null && overlayPanel.isVisible();
    }

    /**
     * Docked overlays only revalidate; floating ones get bounds from this panel's bounds converted
     * to layered-pane coordinates.
     */
    private void layoutOverlay(JLayeredPane layeredPane) {
        if (overlayPanel != null) {
            if (overlayPanel.getParent() != null && overlayPanel.getParent().getLayout() instanceof BorderLayout) {
                overlayPanel.validate();
            } else {
                Rectangle bounds = getBounds();
                Rectangle rect = SwingUtilities.convertRectangle(getParent(), bounds, layeredPane);
                Insets insets = getInsets();
                Dimension size = overlayPanel.getPreferredSize();
                // Example for the bottom case: rect (0,0,800,600), left/right insets 6, bottom 0,
                // preferred height 40 gives y = 560, height 40, x = 0 + 6 + 1 = 7, width = 800 -
                // 12 - 2 = 786.
                switch (getOverlayPosition()) {
                    case 1: // SwingConstants.NORTH
                        rect.height = (int) (size.getHeight());
                        rect.x += insets.left + 1;
                        rect.width -= insets.left + insets.right + 2;
                        rect.y += insets.top;
                        break;
                    case 3: // SwingConstants.EAST
                        rect.x = (int) ((rect.x + rect.width) - size.getWidth());
                        rect.width = (int) (size.getWidth());
                        rect.y += insets.top + 1;
                        rect.height -= insets.top + insets.bottom + 2;
                        break;
                    case 7: // SwingConstants.WEST
                        rect.width = (int) (size.getWidth());
                        rect.y += insets.top + 1;
                        rect.height -= insets.top + insets.bottom + 2;
                        break;
                    case 5: // SwingConstants.SOUTH
                    default:
                        rect.y = (int) ((rect.y + rect.height) - size.getHeight());
                        rect.height = (int) (size.getHeight());
                        rect.x += insets.left + 1;
                        rect.width -= insets.left + insets.right + 2;
                        rect.y -= insets.bottom;
                        break;
                }
                overlayPanel.setBounds(rect);
                overlayPanel.validate();
            }
        }
    }

    /**
     * Dispatches an event for each dock item directly inside the given column.
     * @param component the column
     */
    protected final void notifyComponentChanged(Component component) {
        // Non-containers are ignored; the column panel's layout is cast to JideSplitPaneLayout to
        // read the column's constraint.
        if (!ComponentUtils.isContainer(component)) {
            return;
        }
// fixed columns are skipped
        if (((JideSplitPaneLayout) columnPanel.getLayout()).getConstraintMap().get(component) == "fix") {
            return;
        }

        // Only direct DockLeaf children are notified, each through its own item's manager.
        for (Component c : ((Container) component).getComponents()) {
            if (c instanceof DockLeaf) {
                DockItem dockItem = ((DockLeaf) c).getItem();
                dockItem.getManager().fireLayoutEvent(new DashEvent(dockItem, 13207, (DockLeaf) c));
            }
        }
    }

    protected final ContentComponent createDashboardPanel() {
        ImagePanel comp = new ImagePanel(IconLoader.load("/app_bistudio/dashboard.png"));
        comp.setPreferredSize(new Dimension(200, 200));
        return comp;
    }

    protected final JPanel createBorderPanel() {
        return new JPanel(new BorderLayout(V_GAP, V_GAP));
    }

    public final void showNormal() {
        if (getLayout() instanceof CardLayout) {
            ((CardLayout) getLayout()).show(this, "normal");
        }
    }

    public final void showMaximized() {
        if (getLayout() instanceof CardLayout) {
            ((CardLayout) getLayout()).show(this, "maximized");
        }
    }

    /**
     * The finally block clears the drag state, returns to the normal card and resets the preferred
     * size even if the insert throws.
     */
    public final void commitDrop() {
        try {
            Component draggedComponent = getDraggedComponent();
            if (draggedComponent != null && getDropColumn() >= 0 && getDropColumn() < getColumnCount()) {

                Container c = getColumn(getDropColumn());
                int maxIndex = ComponentUtils.count(c);
                // The drop index is clamped to the column's item count; for example, index 7 in a
                // column with 3 items becomes 3, appending the component.
                int index = getDropIndex();
                if (index > maxIndex) {
                    index = maxIndex;
                }
                ComponentUtils.insert(c, draggedComponent, index);

                if (draggedComponent != null) {
                    getMaximizedPanel().remove(draggedComponent);
                }
                if (draggedComponent instanceof DockLeaf) {
                    DockItem dockItem = ((DockLeaf) draggedComponent).getItem();
                    dockItem.getManager().fireLayoutEvent(new DashEvent(dockItem, 13206, (DockLeaf) draggedComponent));
                }
            }
        } finally {
            setDraggedComponent(null);
            setDropColumn(-1);
            setDropIndex(-1);

            showNormal();

            // A null preferred size lets the layout compute it again after the drag preview.
            setPreferredSize(null);
        }
    }

    /**
     * Recursively visits this panel's whole hierarchy, with ComponentCollector filling the list.
     */
    public final DockLeaf[] getAllItems() {
        final List<DockLeaf> components = new ArrayList<DockLeaf>();
        JideSwingUtilities.setRecursively(this, new ComponentCollector(this, components));

        return components.toArray(new DockLeaf[components.size()]);
    }

    /**
     * The visitor reports through the shared itemFound field, which is reset before each walk and
     * read afterwards.
     */
    public final boolean containsItem(DockItem item) {
        itemFound = false;
        JideSwingUtilities.setRecursively(this, new ContainsItemVisitor(this, item));
        return itemFound;
    }

    boolean itemFound = false;



    /**
     * @param index column to access
     * @return Container that holds the column.
     */
    public final Container getColumn(int index) {
        // Range-checked against columnCount; a split pane is read by pane index, which skips
        // dividers, and a grid by child index. A child that is not a container gives null.
        if (index < getColumnCount() && index >= 0) {
            Component c;
            if (getColumnPanel() instanceof JideSplitPane)
                c = ((JideSplitPane) getColumnPanel()).getPaneAt(index);
            else
                c = getColumnPanel().getComponent(index);
            if (ComponentUtils.isContainer(c)) return (Container) c;
            else return null;
        }
        return null;
    }

    public final JPanel getColumnPanel() {
        return columnPanel;
    }

    final JPanel getMaximizedPanel() {
        return maximizedPanel;
    }

    final int getDropColumn() {
        return dropColumn;
    }

    final void setDropColumn(int dropColumn) {
        this.dropColumn = dropColumn;
    }

    final int getDropIndex() {
        return dropIndex;
    }

    final void setDropIndex(int dropIndex) {
        this.dropIndex = dropIndex;
    }

    final Component getDraggedComponent() {
        return draggedComponent;
    }

    final void setDraggedComponent(Component draggedComponent) {
        this.draggedComponent = draggedComponent;
    }

    private List<Object> getExtras() {
        if (extras == null) {
            extras = new ArrayList<Object>();
        }
        return extras;
    }

    /**
     * Out-of-range indexes return null; even a failed lookup creates the backing list.
     */
    protected final Object getExtra(int index) {
        if (index >= 0 && index < getExtras().size()) {
            return getExtras().get(index);
        }
        return null;
    }

    public final String getTitle() {
        return title == null ? getKey() : title;
    }

    public final void setTitle(String title) {
        String oldValue = this.title;
        // JideSwingUtilities.equals compares the two titles with null allowed, so setting the same
        // title fires no event.
        if (!JideSwingUtilities.equals(title, this.title)) {
            this.title = title;
            firePropertyChange("title", oldValue, this.title);
        }
    }

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        String oldValue = this.key;
        if (!JideSwingUtilities.equals(key, this.key)) {
            this.key = key;
            firePropertyChange("key", oldValue, this.key);
        }
    }

    public final Icon getIcon() {
        return icon;
    }

    public final void setIcon(Icon icon) {
        Icon oldValue = this.icon;
        // Icons are compared by identity, so an equal but distinct icon still fires a change.
        if (icon != this.icon) {
            this.icon = icon;
            firePropertyChange("icon", oldValue, this.icon);
        }
    }

    @Override
    public final Map<String, String> getProperties() {
        // Created lazily, so setProperties(null) is followed by a fresh empty map on the next get.
        if (properties == null) {
            properties = new HashMap<String, String>();
        }
        return properties;
    }

    @Override
    public final void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    /**
     * While loading, placeComponent may adopt an existing worksheet container and skips
     * cleanupEmptyPanes for DockLeaf components.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final boolean isLoading() {
        return loading;
    }

    private boolean loading = false;

    /**
     * addDragListeners must run first so that the map holds a listener for the item before its
     * drop target is set.
     */
    public final void attachDragHandler(DockLeaf item, Component component, JPanel panel) {
        addDragListeners(item, component);
        DragMouseListener listener = itemListeners.get(item);
        listener.setDropTarget(panel, component);
    }

    /**
     * Registering the same component twice adds the shared listener twice, because AWT listener
     * lists accept duplicates.
     */
    public final void addDragListeners(DockLeaf item, Component component) {
        DragMouseListener listener = itemListeners.get(item);
        if (listener == null) {
            listener = new DragMouseListener(item); // create new instances of mouse listener
            itemListeners.put(item, listener);
        }
        component.addMouseListener(listener);
        component.addMouseMotionListener(listener);
    }
}
