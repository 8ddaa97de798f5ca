package fuck;

import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DragSource;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JViewport;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;

public final class SplitPaneDragHandler implements KeyListener, MouseInputListener {
	static boolean		dragActive			= false;
	static SplitPaneDragHandler activeHandler		= null;
	private boolean		isDragging			= false;
	Point			lastViewPosition;						// view position before auto-scroll
	private Point		pressPoint;
	private Component	draggedComponent	= null;			// component being dragged
	private Container	sourceParent		= null;			// original parent before the drag
	private int			sourceIndex			= -1;			// original layout index before the drag
	private DropPlaceholder	placeholder			= null;
	private Component	dropTarget;
	private JLayeredPane	layeredPane;
	private RootPaneContainer	rootContainer;
	Map<Rectangle, ContentComponent>	contentBounds;
	Map<Rectangle, Container>	containerBounds;
	JViewport		viewport;								// non null if autoscrolling is enabled
	Rectangle		visibleBounds;							// bounds of the visible viewport area
	private boolean		dropBefore;							// true to insert it before the dropTarget; false to insert it after the dropTarget.
	private final JLabel	dropIndicator;						// visual feedback to show where the drop will occur
	private final JLabel	dragShadow;							// visual feedback to show the original position of the dragged component
	private int			paneInsertIndex		= -1;			// index of pane to insert
	private int			cellInsertIndex		= -1;			// index of cell to insert
	private int			rowInsertIndex		= -1;			// index of row to insert
	private RowPane	targetCell			= null;
	private ColumnPane	targetRow			= null;
	private Component	pendingSwapTarget;	// component displaced by the placeholder, swapped back later

	static {
		// Registered once when the class loads, not per instance, with the global focus manager.
		// The static dragActive and activeHandler fields record the single drag in progress for
		// all handlers.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new DragKeyDispatcher());
	}

	public SplitPaneDragHandler() {
		// Alpha 30 of 255 keeps both overlays mostly transparent.
		dropIndicator = LayoutUtil.createLabel(1, 0, true, new Color(Color.LIGHT_GRAY.getRed(), Color.LIGHT_GRAY.getGreen(), Color.LIGHT_GRAY.getBlue(), 30), BorderFactory.createLineBorder(Color.black));
		dragShadow = LayoutUtil.createLabel(1, 0, true, new Color(Color.DARK_GRAY.getRed(), Color.DARK_GRAY.getGreen(), Color.DARK_GRAY.getBlue(), 30), null);
	}

	@Override
	public final void keyTyped(final KeyEvent e) {
	}

	@Override
	public final void keyPressed(final KeyEvent e) {
		if (isDragging) {
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				cancelDrag();
			}
			// Every key is consumed while dragging so it never reaches the focused component.
			e.consume();
		}
	}

	@Override
	public final void keyReleased(final KeyEvent e) {
	}

	@Override
	public final void mouseClicked(final MouseEvent ev) {
		if (DialogUtils.isPopupTrigger(ev)) {
			Component component = ev.getComponent();
			if (component instanceof DockableComponent) {
				DockableComponent dcomp = (DockableComponent) component;
				DockItem dockItem = dcomp.getItem();
				if (dockItem != null) {
					dockItem.getManager().insertDash(dockItem, true);
				}
			}
		}
	}

	@Override
	public final void mousePressed(final MouseEvent e) {
		// A new press during a drag cancels the old drag first.
		if (isDragging) {
			cancelDrag();
		}
		pressPoint = e.getPoint();
		// Kept in screen coordinates because startDrag compares it to screen points and screen
		// bounds.
		SwingUtilities.convertPointToScreen(pressPoint, (Component) e.getSource());
	}

	@Override
	public final void mouseReleased(final MouseEvent e) {
		if (layeredPane != null) {
			layeredPane.setCursor(Cursor.getDefaultCursor());
		}
		finishDrag(e);
	}

	@Override
	public final void mouseEntered(final MouseEvent e) {
	}

	@Override
	public final void mouseExited(final MouseEvent e) {
	}

	@Override
	public final void mouseDragged(final MouseEvent e) {
		// After reset clears pressPoint, drags are ignored until a new press.
		if (pressPoint == null) {
			return;
		}
		if (!isDragging) {
			startDrag(e);
			return;
		}
		// dropping onto the drag shadow (the original position) is not allowed, only show the cursor
		if (dragShadow != null && dragShadow.getParent() != null && dragShadow.isVisible()) {
			Rectangle bnds = LayoutUtil.getScreenBounds(dragShadow);
			Point p = e.getPoint();
			SwingUtilities.convertPointToScreen(p, e.getComponent());
			if (bnds.contains(p)) {
				layeredPane.setCursor(DragSource.DefaultMoveNoDrop);
				if (dropIndicator.getParent() != null) {
					layeredPane.remove(dropIndicator);
					cellInsertIndex = rowInsertIndex = paneInsertIndex = -1;
				}
				LayoutUtil.refresh(layeredPane);
				return;
			}
			// restore the drop cursor otherwise
			layeredPane.setCursor(DragSource.DefaultMoveDrop);
		}
		updateDrag(e);
	}

	@Override
	public final void mouseMoved(final MouseEvent e) {
	}

	// =========================================================================
	// actual drag handling
	private void startDrag(final MouseEvent e) {
		Point p = e.getPoint();
		Component source = e.getComponent();
		SwingUtilities.convertPointToScreen(p, source);
		// determine which component was 'clicked' on and enable dragging for it
		while (source != null && source.getParent() != null && !(source instanceof DockLeaf) && !(source instanceof DockableComponent)) {
			source = source.getParent();
		}
		// ignore if not part of dock pane
		if (source == null) {
			return;
		}
		// climb the hierarchy to the outermost dock leaf
		while (source.getParent() instanceof DockLeaf) {
			source = source.getParent();
		}
		// must have a root container
		if (!(source instanceof JComponent)) {
			return;
		}
		rootContainer = (RootPaneContainer) ((JComponent) source).getTopLevelAncestor();
		if (rootContainer == null) {
			if (!(source instanceof DockableComponent)) {
				return;
			}
			DockItem dockitem = ((DockableComponent) source).getItem();
			rootContainer = (RootPaneContainer) dockitem.getManager().getContainer().getTopLevelAncestor();
			if (rootContainer == null) {
				return;
			}
		}
		this.layeredPane = rootContainer.getLayeredPane();
		layeredPane.setCursor(DragSource.DefaultMoveDrop);
		// The drag starts only once the pointer is more than 10 pixels from the press point on
		// either axis: a press at (100,100) moved to (105,111) starts it because dy is 11. Below
		// that, the cursor and layered pane are still set, but isDragging stays false, so the next
		// drag event tries again.
		if (Math.abs(p.x - pressPoint.x) > 10 || Math.abs(p.y - pressPoint.y) > 10) {
			if (source instanceof DockableComponent) {
				DockableComponent dcomp = (DockableComponent) source;
				draggedComponent = (Component) dcomp.getItem().getLeaf();
				if (draggedComponent == null) {
					return;
				}
				prepareDropTargets();
				dcomp.getItem().getManager().installListeners(draggedComponent);
				// notify listeners that the leaf is about to be dragged
				dcomp.getItem().getManager().fireLayoutEvent(new DashEvent(dcomp.getItem(), 13203, (DockLeaf) draggedComponent));
				Dimension estimate = draggedComponent.getPreferredSize();
				// The estimated width is never narrower than the column width found under the
				// pointer.
				estimate.width = Math.max(estimate.width, computeDropWidth(p));
				draggedComponent.setSize(estimate.width, estimate.height);
			} else {
				// dragging is only possible by the handle, which is always component 0
				Rectangle handle = LayoutUtil.getScreenBounds(((JComponent) e.getComponent()).getComponent(0));
				// shrink by the handle border
				handle.x += 3 + 1;
				handle.y += 3;
				handle.width -= 3 + 1;
				handle.height -= 3;
				if (!handle.contains(this.pressPoint)) {
					layeredPane.setCursor(Cursor.getDefaultCursor());
					return;
				}
				draggedComponent = source;
			}
			dragActive = true;
			activeHandler = this;
			isDragging = true;
			if ((sourceParent = draggedComponent.getParent()) != null) {
				// update index
				sourceIndex = ComponentUtils.indexOf(sourceParent, draggedComponent);
				prepareDropTargets();
				// compute where on the screen
				Rectangle bnds = LayoutUtil.getScreenBounds(draggedComponent);
				// show the shadow at the original position
				Point p2 = new Point(bnds.x, bnds.y);
				SwingUtilities.convertPointFromScreen(p2, layeredPane);
				layeredPane.add(dragShadow);
				// The shadow is drawn 6 pixels shorter than the component.
				dragShadow.setBounds(p2.x, p2.y, bnds.width, bnds.height - 6);
				LayoutUtil.refresh(layeredPane);
			}
			// the placeholder marks the position where the dragged component will be dropped
			placeholder = new DropPlaceholder(null);
			SwingUtilities.convertPointFromScreen(p, layeredPane);
		}
	}

	private void finishDrag(final MouseEvent e) {
		// mouseReleased always calls this method, but it does nothing unless a drag actually
		// started.
		if (isDragging && rootContainer != null && placeholder != null && draggedComponent != null) {
			boolean valid = true;
			if (dragShadow != null && dragShadow.getParent() != null && dragShadow.isVisible()) {
				// dropping onto the drag shadow (the original position) is not a valid drop
				Rectangle bnds = LayoutUtil.getScreenBounds(dragShadow);
				Point p = e.getPoint();
				SwingUtilities.convertPointToScreen(p, e.getComponent());
				if (bnds.contains(p)) {
					valid = false;
				}
			}
			// remove drop indicator.
			layeredPane.remove(dropIndicator);
			// remove drag shadow.
			layeredPane.remove(dragShadow);
			rootContainer.getLayeredPane().invalidate();
			rootContainer.getLayeredPane().repaint();
			// determine if the drop is valid.
			boolean canDrop = valid && (paneInsertIndex != -1 || cellInsertIndex != -1 || rowInsertIndex != -1);
			if (!canDrop) {
				reset();
				return;
			}
			// Container.remove does nothing if draggedComponent is not a child of the layered
			// pane.
			rootContainer.getLayeredPane().remove(draggedComponent);
			DashPanel dash = getActiveDashboard();
			DockItem leaf = ((DockLeaf) draggedComponent).getItem();
			if (leaf == null || leaf.getManager() == null) {
				cancelDrag();
				return;
			}
			// The layout is saved before any pane is changed.
			getActiveDashboard().getEventBus().saveLayout();
			Container pane = placeholder.getParent();
			// drop
			if (paneInsertIndex != -1) {
				// insert a new column holding the placeholder
				JideSplitPane wrapper = (JideSplitPane) dash.contentPane;
				pane = new ColumnPane(6, dash);
				pane.add(placeholder);
				wrapper.insertPane(pane, paneInsertIndex);
				dash.pendingIndex = paneInsertIndex;
				paneInsertIndex = -1;
			} else if (cellInsertIndex != -1) {
				pane = targetCell;
				ComponentUtils.insert(pane, placeholder, cellInsertIndex);
				targetCell = null;
				cellInsertIndex = -1;
			} else if (rowInsertIndex != -1) {
				pane = targetRow;
				ComponentUtils.insert(pane, placeholder, rowInsertIndex);
				targetRow = null;
				rowInsertIndex = -1;
			}
			// replace the placeholder with the dragged component
			boolean attachCheck = draggedComponent.getParent() != null;
			// The placeholder is inserted first and then swapped out, so the dragged component
			// takes exactly the placeholder's index.
			if (pane instanceof ColumnPane || pane instanceof RowPane) {
				int index = ComponentUtils.indexOf(pane, placeholder);
				ComponentUtils.remove(pane, placeholder);
				draggedComponent.setVisible(true);
				ComponentUtils.insert(pane, draggedComponent, index);
			} else {
				moveComponentBack(placeholder, draggedComponent, false);
				draggedComponent.setVisible(true);
			}
			Container composite = SwingUtilities.getAncestorOfClass(DashPanel.class, pane);
			if (pane != null) {
				pane.doLayout();
			}
			if (composite instanceof DashPanel) {
				composite.revalidate();
			}
			// A null preferred size lets Swing compute it again instead of keeping the drag-time
			// estimate.
			draggedComponent.setPreferredSize(null);
			leaf.getManager().fireLayoutEvent(new DashEvent(leaf, 13201, (DockLeaf) draggedComponent, attachCheck, true));
			LayoutUtil.refresh(composite);
			LayoutUtil.refresh(layeredPane);
			reset();
		}
	}

	final void cancelDrag() {
		if (!isDragging) {
			return;
		}
		layeredPane.setCursor(Cursor.getDefaultCursor());
		layeredPane.remove(dropIndicator);
		layeredPane.remove(dragShadow);
		layeredPane.repaint();
		// put the leaf displaced by the placeholder back into its slot
		if (pendingSwapTarget != null && placeholder != null) {
			moveComponentBack(placeholder, pendingSwapTarget, true);
		}
		reset();
	}

	private void updateDrag(final MouseEvent e) {
		if (layeredPane != null) {
			// calculate the drag position in screen coordinates
			Point pt = e.getPoint();
			Component comp = (Component) e.getSource();
			SwingUtilities.convertPointToScreen(pt, comp);
			// drop position, adjusted for the viewport scroll offset below
			Point drop = (Point) pt.clone();
			// auto-scroll the viewport when dragging outside its visible area
			if (viewport != null) {
				Dimension caps = viewport.getViewSize();
				Point view = viewport.getViewPosition();
				if (!visibleBounds.contains(pt)) {
					// scroll up
					if (pt.y < visibleBounds.y) {
						if (view.y > 0) {
							// The view scrolls by as far as the pointer is outside the visible
							// area. With visibleBounds.y 100, pt.y 80 and view.y 50, the new
							// view.y is max(50-100+80, 0) = 30. The result is never negative.
							view.y = Math.max(view.y - visibleBounds.y + pt.y, 0);
							viewport.setViewPosition(view);
							return; // and since the position was changed, leave the method, the next mouse drag will handle
									// the following drop indicator
						}
					}
					// scroll down
					else if (pt.y >= visibleBounds.y + visibleBounds.height) {
						if (view.y < caps.height - visibleBounds.height) {
							// The view is clamped to the last full page. With visible y 100,
							// height 400, pt.y 520, view.y 50 and a view height of 1000, it
							// becomes min(50+520-100-400, 600) = 70.
							view.y = Math.min(view.y + pt.y - visibleBounds.y - visibleBounds.height, caps.height - visibleBounds.height);
							viewport.setViewPosition(view);
							return;
						}
					}
				}
				// this drop point must be adjusted to whatever increase or decrease of viewport's view offset
				if (viewport.getViewPosition() != lastViewPosition && lastViewPosition != null) {
					drop.x += viewport.getViewPosition().x - lastViewPosition.x;
					drop.y += viewport.getViewPosition().y - lastViewPosition.y;
				}
			}
			// reset feedback
			hideDropIndicator();
			// locate component on screen being hovered over
			Rectangle bnd = findContentAt(drop);
			if (bnd != null) {
				Component target = (Component) contentBounds.get(bnd);
				// determine which side of the target component the draggedcomponent should be inserted after.
				boolean before = drop.y < bnd.y + bnd.height / 2;
				// determine the FlowLayout when it exists
				Container parent = ComponentUtils.getOwnerContainer(target);
				if (parent != null && parent.getLayout() instanceof FlowLayout) {
					before = drop.x < bnd.x + bnd.width / 2;
				}
				// test for RowPane cell
				boolean topmost = false;
				if (parent instanceof RowPane) {
					// A 12-pixel band centred on the cell's top edge (bnd.y-6 to bnd.y+6) forces
					// an insert before. It tests the raw pointer, not the scroll-adjusted drop
					// point.
					Rectangle top = new Rectangle(bnd.x, bnd.y - 6, bnd.width, 12);
					if (top.contains(pt)) {
						before = true;
						topmost = true;
					} else {
						// test for bottommost
						Rectangle bottom = new Rectangle(bnd.x, bnd.y + bnd.height - 6, bnd.width, 12);
						if (bottom.contains(pt)) {
							before = false;
							topmost = true;
						}
					}
					// didn't find topmost/bottommost, find nearest then
					if (!topmost) {
						before = drop.x < bnd.x + bnd.width / 2;
					}
				} else {
					// Outside a RowPane no cell indicator is shown.
					topmost = true;
				}
				// only if there was changes from last drag event
				if (dropTarget != target || dropBefore != before) {
					// store values
					dropBefore = before;
					dropTarget = target;
					if (parent != null) {
						if (!topmost) {
							showCellIndicator(bnd, pt, target);
						}
					} else if (dropTarget != null) {
						// swap the placeholder into the target's slot
						Container sourceComponent = dropTarget.getParent();
						Container targetParent = placeholder.getParent();
						// Targets hosted in the layered pane are never swapped.
						if (!(sourceComponent instanceof JLayeredPane)) {
							moveComponentBack(dropTarget, placeholder, false);
							refreshContainers(sourceComponent, targetParent);
						}
					} else {
						return;
					}
					dropTarget = null;
				}
				return;
			}
			// location over containers
			bnd = findContainerAt(pt);
			if (bnd != null) {
				showPaneIndicator(bnd, pt, containerBounds.get(bnd));
				return;
			}
			hideDropIndicator();
		}
	}

	/**
	 * Reset and refresh drop indicators.
	 */
	private void hideDropIndicator() {
		// The indices are cleared only while the indicator is attached.
		if (dropIndicator.getParent() != null) {
			cellInsertIndex = paneInsertIndex = rowInsertIndex = -1;
			layeredPane.remove(dropIndicator);
			LayoutUtil.refresh(layeredPane);
		}
	}

	/**
	 * Prepare all internal data so that drop targets can be evaluated during mouse drag events.
	 */
	private void prepareDropTargets() {
		this.contentBounds = new HashMap<Rectangle, ContentComponent>();
		this.containerBounds = new HashMap<Rectangle, Container>();
		// find the enclosing dashboard
		Container parent = draggedComponent.getParent();
		while (parent != null && !(parent instanceof DashPanel)) {
			parent = parent.getParent();
		}
		// collect the bounds of all drop targets
		JideSwingUtilities.setRecursively(rootContainer.getContentPane(), new ComponentVisitor(this));
	}

	/**
	 * Force invalidate and repaint of the direct parent to render.
	 */
	private void refreshContainers(final Container parent, final Container targetParent) {
		if (targetParent != null && targetParent != parent) {
			targetParent.invalidate();
			targetParent.repaint();
			targetParent.doLayout();
		}
		if (parent != null) {
			parent.invalidate();
			parent.repaint();
			parent.doLayout();
		}
		Container source = SwingUtilities.getAncestorOfClass(DashPanel.class, targetParent); // used for invalidate and repaint
		if (source instanceof DashPanel) {
			((DashPanel) source).revalidate();
		}
		Container globalParent = SwingUtilities.getAncestorOfClass(DashPanel.class, parent); // used for invalidate and repaint
		if (globalParent instanceof DashPanel && globalParent != source) {
			((DashPanel) globalParent).revalidate();
		}
		// prepare again if no drop targets are known
		if (containerBounds == null || containerBounds.size() <= 0) {
			prepareDropTargets();
		}
	}

	private Rectangle findContainerAt(final Point pt) {
		Set<Rectangle> bounds = containerBounds.keySet();
		// HashMap order is unspecified, so when rectangles overlap, any one of the matching ones
		// may be returned.
		for (Rectangle bnd : bounds) {
			Rectangle copy = new Rectangle(bnd);
			// A point up to 6 pixels past a container's right edge still matches. Bounds x 0,
			// width 200 match x 0-205.
			copy.width += 6;
			if (copy.contains(pt)) {
				return bnd;
			}
		}
		return null;
	}

	private int computeDropWidth(final Point pt) {
		int estimatedWidth = 0;
		Set<Rectangle> bounds = containerBounds.keySet();
		Rectangle uphill;
		for (Rectangle bnd : bounds) {
			uphill = bnd;
			// The same 6-pixel widening applies here. A FlowLayout container returns 0, so the
			// preferred width is kept. A GridLayout gives one column's share: 600 wide with 3
			// columns gives 200.
			if (uphill.x < pt.x && uphill.x + uphill.width + 6 > pt.x) {
				LayoutManager layout = containerBounds.get(uphill).getLayout();
				if (layout instanceof FlowLayout) {
					return 0;
				}
				if (layout instanceof GridLayout) {
					return uphill.width / ((GridLayout) layout).getColumns();
				}
				return uphill.width;
			} else if (estimatedWidth == 0) {
				// When nothing contains the point, the width of the first non-matching container
				// in iteration order is used. With no containers at all, the result is 100.
				estimatedWidth = uphill.width; // fallback to the first container's width
			}
		}
		return estimatedWidth <= 0 ? 100 : estimatedWidth;
	}

	private Rectangle findContentAt(final Point pt) {
		Set<Rectangle> bounds = contentBounds.keySet();
		for (Rectangle bnd : bounds) {
			Rectangle copy = new Rectangle(bnd);
			// Content hit areas grow 6 pixels to the right and downward.
			copy.width += 6;
			copy.height += 6;
			if (copy.contains(pt)) {
				return bnd;
			}
		}
		return null;
	}

	// =========================================================================
	// UI Manipulation
	/**
	 * Replaces the specified Component in its slot of the dashboard with the given placeholder.
	 *
	 * @param component
	 *            the component
	 * @param placeholder
	 *            the component to put in its place
	 * @param override
	 *            true to not detach a replaced dock leaf from its view manager
	 */
	private void moveComponentBack(final Component component, final Component placeholder, final boolean override) {
		// the placeholder currently sits directly in the dashboard, put something back into its slot first
		if (placeholder.getParent() != null && placeholder.getParent().getParent() instanceof DashPanel) {
			// A placeholder sitting directly in a dashboard slot must have that slot refilled
			// first, either with the leaf it displaced or with a new dashboard panel. Override is
			// true so that leaf is not detached from its view manager.
			if (pendingSwapTarget != null) {
				moveComponentBack(placeholder, pendingSwapTarget, true);
			} else {
				// move back to the dashboard as a pane
				moveComponentBack(placeholder, (Component) ((DashPanel) placeholder.getParent().getParent()).createDashboardPanel(), true);
			}
		}
		if (component instanceof DockLeaf) {
			if (placeholder instanceof DropPlaceholder && component != draggedComponent) {
				// Remembers the leaf that gave its slot to the placeholder so it can be swapped
				// back later. Only the dragged component itself, or an explicit non-override move,
				// detaches a leaf.
				pendingSwapTarget = component;
			} else if (!override) {
				((DockLeaf) component).getItem().getManager().detachView((DockLeaf) component);
			}
		}
		// Putting the remembered leaf back ends the pending swap.
		if (component instanceof DropPlaceholder && placeholder == pendingSwapTarget) {
			pendingSwapTarget = null;
		}
		Container parent = component.getParent();
		if (parent != null && parent.getParent() instanceof DashPanel) {
			int index = ComponentUtils.indexOf(parent, component);
			Object constraint = ((DashPanel) parent.getParent()).getExtra(index);
			parent.remove(component);
			// The replacement keeps the dashboard's constraint for that index. The index is
			// clamped to the child count after removal.
			parent.add(placeholder, constraint, Math.min(index, parent.getComponentCount()));
			parent.doLayout();
		}
	}

	private void showPaneIndicator(final Rectangle bnd, final Point pt, final Component target) {
		// show indicator
		cellInsertIndex = rowInsertIndex = -1;
		Point location = new Point(bnd.x, bnd.y);
		SwingUtilities.convertPointFromScreen(location, layeredPane);
		DashPanel root = getActiveDashboard();
		Component targetCell = target instanceof RowPane ? target.getParent() : target;
		Rectangle bounds = LayoutUtil.getScreenBounds(targetCell);
		Point cellLocation = new Point(bounds.x, bounds.y);
		SwingUtilities.convertPointFromScreen(cellLocation, layeredPane);
		// index of pane to become placeholder
		paneInsertIndex = ((JideSplitPane) root.contentPane).indexOfPane(targetCell);
		// The insert bands are 48 pixels wide and straddle each column edge: the left one runs
		// from x-36 to x+12, and the right one from 12 inside the right edge to 36 past it.
		Rectangle o1 = new Rectangle(bnd.x - 36, bnd.y, 48, bnd.height);
		Rectangle o2 = new Rectangle(bnd.x + bnd.width - 12, bnd.y, 48, bnd.height);
		if (o1.contains(pt)) {
			dropIndicator.setBounds(location.x - 12, cellLocation.y, 36, bounds.height);
		} else if (o2.contains(pt)) {
			dropIndicator.setBounds(location.x + bnd.width - 24, cellLocation.y, 36, bounds.height);
			// A drop on the right band inserts after the column. The index is left unchanged only
			// when the dashboard holds a single column containing a single component.
			if (((JideSplitPane) root.contentPane).getPaneCount() != 1 || ((ColumnPane) ((JideSplitPane) root.contentPane).getPaneAt(0)).getComponentCount() != 1) {
				paneInsertIndex++;
			}
		} else if (((Container) targetCell).getComponentCount() == 1) {
			dropIndicator.setBounds(location.x, location.y, bnd.width, bnd.height);
		} else {
			paneInsertIndex = -1;
			if (dropIndicator.getParent() != null) {
				layeredPane.remove(dropIndicator);
			}
		}
		if (paneInsertIndex != -1 && dropIndicator.getParent() == null) {
			layeredPane.add(dropIndicator);
		}
		LayoutUtil.refresh(layeredPane);
	}

	private void showCellIndicator(final Rectangle bnd, final Point pt, final Component target) {
		// show indicator
		paneInsertIndex = rowInsertIndex = -1;
		Point location = new Point(bnd.x, bnd.y);
		SwingUtilities.convertPointFromScreen(location, layeredPane);
		// cell insert
		cellInsertIndex = ((JideSplitPane) target.getParent()).indexOfPane(target);
		targetCell = (RowPane) target.getParent();
		Rectangle bounds = LayoutUtil.getScreenBounds(target);
		// compute left, right, top and bottom areas of the cell
		Rectangle o1 = new Rectangle(bnd.x, bnd.y, bnd.width / 4, bnd.height);
		Rectangle o2 = new Rectangle(bnd.x + bnd.width / 4 * 3, bnd.y, bnd.width / 4, bnd.height);
		Rectangle a1 = new Rectangle(bnd.x, bnd.y + bnd.height / 3, bnd.width / 2, bnd.height / 3);
		Rectangle a2 = new Rectangle(bnd.x + bnd.width / 2, bnd.y + bnd.height / 3, bnd.width / 2, bnd.height / 3);
		Rectangle b1 = new Rectangle(bnd.x + bnd.width / 4, bnd.y, bnd.width / 2, bnd.height / 3);
		Rectangle b2 = new Rectangle(bnd.x + bnd.width / 4, bnd.y + 2 * (bnd.height / 3), bnd.width / 2, bnd.height / 3);
		if (o1.contains(pt) || a1.contains(pt)) {
			dropIndicator.setBounds(location.x, location.y, bnd.width / 2, bounds.height);
		} else if (o2.contains(pt) || a2.contains(pt)) {
			dropIndicator.setBounds(location.x + bnd.width / 2, location.y, bnd.width / 2, bounds.height);
			// The right half inserts after the target, hence the index plus one.
			cellInsertIndex++;
		} else if (b1.contains(pt)) {
			showRowIndicator(targetCell, true);
		} else if (b2.contains(pt)) {
			showRowIndicator(targetCell, false);
		} else {
			cellInsertIndex = -1;
			if (dropIndicator.getParent() != null) {
				layeredPane.remove(dropIndicator);
			}
		}
		// After a row indicator, cellInsertIndex is -1, so showRowIndicator adds the indicator
		// itself.
		if (cellInsertIndex != -1 && dropIndicator.getParent() == null) {
			layeredPane.add(dropIndicator);
		}
		LayoutUtil.refresh(layeredPane);
	}

	private void showRowIndicator(final Component target, final boolean before) {
		cellInsertIndex = paneInsertIndex = -1;
		rowInsertIndex = ComponentUtils.indexOf(target.getParent(), target);
		targetRow = (ColumnPane) target.getParent();
		Rectangle b1 = LayoutUtil.getScreenBounds(target);
		Point bounds = new Point(b1.x, b1.y);
		SwingUtilities.convertPointFromScreen(bounds, layeredPane);
		// row insert
		if (before) {
			dropIndicator.setBounds(bounds.x, bounds.y, b1.width, b1.height / 2);
		} else {
			dropIndicator.setBounds(bounds.x, bounds.y + b1.height / 2, b1.width, b1.height / 2);
			// The lower half inserts after the target row.
			rowInsertIndex++;
		}
		if (rowInsertIndex != -1 && dropIndicator.getParent() == null) {
			layeredPane.add(dropIndicator);
		}
	}

	private DashPanel getActiveDashboard() {
		if (draggedComponent != null) {
			// Null when nothing is being dragged.
			return ((DockLeaf) draggedComponent).getItem().getManager().getContainer();
		}
		return null;
	}

	// =========================================================================
	// Reset data
	private void reset() {
		// Also clears the static drag flags, so no handler stays marked active.
		sourceIndex = paneInsertIndex = cellInsertIndex = rowInsertIndex = -1;
		targetCell = null;
		targetRow = null;
		this.rootContainer = null;
		this.placeholder = null;
		this.dropTarget = null;
		this.draggedComponent = null;
		this.sourceParent = null;
		this.layeredPane = null;
		this.pendingSwapTarget = null;
		this.pressPoint = null;
		this.lastViewPosition = null;
		dragActive = false;
		activeHandler = null;
		this.isDragging = false;
		if (contentBounds != null) {
			contentBounds.clear();
			contentBounds = null;
		}
		if (containerBounds != null) {
			containerBounds.clear();
			containerBounds = null;
		}
	}
}
