/*
 * Shows one side of a pivot's headers, rows or columns, as a span-aware JIDE table over a
 * PivotTableModel. It turns mouse input there into expand, collapse, selection, sort, filter and
 * hide operations on its PivotComponent. Mouse listeners inserted ahead of the others feed
 * handleMouseClick and handleMouseDrag, which either toggle nodes through the model or pass cell
 * ranges to the pivot's header selection calls. A popup menu is rebuilt from model and pivot state
 * on each trigger. The click handler and valueChanged share the anchor cell and the
 * _updatingSelection flag, so an anchor survives only selections this table starts. Cell text runs
 * through getValueAt, an optional converter and adjustValueString, which adds total wording, and
 * the accessors at the end expose that text, sizes, sort state and borders.
 */
package fuck;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.HeaderTableModel;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.CategorizedTable;
import com.jidesoft.grid.CellSpan;
import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.ExpandableProvider;
import com.jidesoft.grid.Node;
import com.jidesoft.grid.TableSelectionEvent;
import com.jidesoft.grid.TableSelectionListener;
import com.jidesoft.grid.ValueConverter;
import com.jidesoft.grid.ValueStringAdjustProvider;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.AutoScroll;
import com.jidesoft.swing.JidePopupMenu;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.utils.ColorUtils;
import com.jidesoft.utils.SystemInfo;
import com.jidesoft.utils.TypeUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventObject;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Acts as its own expandable provider, table selection listener and value-string provider, and as
 * a listener on the pivot's property changes; the pivot registration happens in configureTable.
 */
public class HeaderTable extends CategorizedTable implements ExpandableProvider, TableSelectionListener, ValueStringAdjustProvider, PropertyChangeListener {
	/**
	 * Both constructors assign the owning pivot only after initializeTable. updateUI, which a
	 * JTable constructor calls, can therefore run while this is still null.
	 */
	PivotComponent pivot;
	/**
	 * One shared renderer, created lazily by getCellRenderer and replaced when the style
	 * properties change or the look and feel is updated; each lookup rewires the renderer it
	 * wraps.
	 */
	private TableCellRenderer	cellRenderer;
	/**
	 * False while superclass constructors run, so updateUI skips its restyling then; once set, it
	 * also keeps initializeTable from inserting the mouse listeners a second time.
	 */
	private boolean				initialized;
	AutoScroll					autoScroll;
	/**
	 * Point of the last plain left click that selected a header cell; handleMouseDrag takes a
	 * start point and does nothing when it is null, and getLastClickPoint exposes this one.
	 */
	private Point				lastClickPoint;

	private boolean				popupEnabled = true;
	private boolean				rowMenuEnabled = true;

	/**
	 * True only while this table calls into the pivot's header selection, so valueChanged can tell
	 * those changes apart and keep the anchor; finally blocks reset it even if the pivot call
	 * throws.
	 */
	private boolean				_updatingSelection = false;
	/**
	 * Anchor cell for shift-click ranges. -1 in either field means there is none, and a
	 * shift-click then selects nothing. A plain click sets it, and a finished selection change
	 * from elsewhere clears it.
	 */
	private int					_anchorRow = -1;
	private int					_anchorColumn = -1;
	/**
	 * Shared by all instances and put at the front of each cell's style list in collectCellStyles,
	 * with leading and top alignment at priority -1.
	 */
	private static final CellStyle _headerStyle;
	static {
		_headerStyle = new CellStyle();
		_headerStyle.setHorizontalAlignment(SwingConstants.LEADING);
		_headerStyle.setVerticalAlignment(SwingConstants.TOP);
		_headerStyle.setPriority(-1);
	}

	/**
	 * Order matters: initializeTable needs no pivot, while configureTable registers with the pivot
	 * and reads its style settings, so the field is assigned between the two.
	 */
	public HeaderTable(PivotComponent pivot) {
		super();
		initializeTable();
		this.pivot = pivot;
		setAutoConvertCellSpan(false);
		configureTable();
	}

	/**
	 * Same sequence as the other constructor, after the superclass has installed the given model.
	 */
	public HeaderTable(PivotComponent pivot, TableModel model) {
		super(model);
		initializeTable();
		this.pivot = pivot;
		setAutoConvertCellSpan(false);
		configureTable();
	}

	// so that when a column is added and it is hidden, we will set its width to 0.
	@Override
	public void addColumn(TableColumn aColumn) {
		// Only column-header tables, whose pivot model is not a row header, zero a hidden column.
		// The column is first added normally, then its widths are cleared and the pivot is told
		// through hideColumn.
		super.addColumn(aColumn);
		if (getModel() instanceof PivotTableModel && !((PivotTableModel) getModel()).isRowHeader() && this.pivot.isColumnHidden(aColumn.getModelIndex())) {
			aColumn.setPreferredWidth(0);
			aColumn.setMinWidth(0);
			aColumn.setWidth(0);
			this.pivot.hideColumn(aColumn);
		}
	}

	/**
	 * The superclass runs first so the row count reflects the change before hidden rows are
	 * rebuilt. Only a row-header table reacts, and only to a null event, a structure change
	 * (HEADER_ROW, ALL_COLUMNS, UPDATE) or a full data change (rows 0 to Integer.MAX_VALUE,
	 * ALL_COLUMNS, UPDATE). Inserts, deletes and single-cell updates keep the existing hidden
	 * rows.
	 */
	@Override
	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		// rebuild the hidden rows when the whole table changed.
		if (getModel() instanceof PivotTableModel && ((PivotTableModel) getModel()).isRowHeader() && (e == null ||
			(e.getFirstRow() == TableModelEvent.HEADER_ROW && e.getColumn() == TableModelEvent.ALL_COLUMNS && e.getType() == TableModelEvent.UPDATE) ||
			(e.getType() == TableModelEvent.UPDATE && e.getFirstRow() == 0 && e.getLastRow() == Integer.MAX_VALUE && e.getColumn() == TableModelEvent.ALL_COLUMNS))) {
			// Hidden rows of this table and of the pivot's data table are cleared together and
			// refilled from pivot.isRowHidden by the same row index, which keeps the two tables'
			// rows in line. The data table must be a PivotDataTable or the cast throws.
			clearHiddenRows();
			PivotComponent pivotComponent = getPivot();
			if (pivotComponent != null) {
				JTable dataTable = pivotComponent.getDataTable();
				if (dataTable != null) {
					((PivotDataTable) dataTable).clearHiddenRows();
				}
				for (int i = 0; i < getRowCount(); i++) {
					if (pivotComponent.isRowHidden(i)) {
						addHiddenRow(i);
						if (dataTable != null) {
							((PivotDataTable) dataTable).addHiddenRow(i);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Creates the auto scroll for this table.
	 */
	final void createAutoScroll() {
		// HeaderAutoScroll receives this table in all three roles, and self-scrolling is switched
		// off.
		autoScroll = new HeaderAutoScroll(this, this, this);
		autoScroll.setComponentSelfScrollable(false);
	}

	/**
	 * Requires pivot to be set. A double click starts editing, which leaves a single click free
	 * for selection and the expand icon. The table then follows the pivot's property changes and
	 * takes its current style.
	 */
	private void configureTable() {
		setClickCountToStart(2);
		this.pivot.addPropertyChangeListener(this);
		applyStyle(this.pivot.isPlainHeaderTables(), this.pivot.getHeaderSelectionMode());
	}

	@Override
	public Dimension getPreferredScrollableViewportSize() {
		// The viewport asks for the full preferred size, so the header table never scrolls inside
		// itself. A column header without rows is as high as the row header's column header, which
		// stands beside it and shows whenever there are row fields.
		Dimension size = getPreferredSize();
		// rows != this keeps the row header table itself from borrowing its own header height.
		HeaderTable rows = pivot.getRowHeaderTable();
		if (rows != this && getRowCount() == 0 && rows.getColumnCount() > 0) {
			size.height = rows.getTableHeader().getPreferredSize().height;
		}
		return size;
	}
	
	/**
	 * Initializes default properties.
	 */
	private void initializeTable() {
		// Runs its body once per instance; without the guard the listeners below would be inserted
		// again.
		if (!this.initialized) {
			// Non-contiguous cell selection lets scattered header cells be selected. Automatic
			// resizing is off, so each column keeps its own width and the table scrolls
			// horizontally.
			setNonContiguousCellSelection(true);
			setCellSelectionEnabled(true);
			setAutoResizeMode(AUTO_RESIZE_OFF);

			// add TableExpandMouse Listener. If we are in Java 6, replace the cell selection listener.
			MouseListener ui = null;
			boolean replacedMouseListener = false;
			// Only on a Java 6 runtime (6 or above but not 7 or above), the first mouse listener
			// whose class name contains "TableUI" is removed from both listener lists. It is
			// wrapped in an ExpandMouseInputListener, which goes in at index 0 of both lists so
			// expand handling sees events before the wrapped UI code.
			if (SystemInfo.isJdk6Above() && !SystemInfo.isJdk7Above()) {
				MouseListener[] mouseListeners = getMouseListeners();
				for (MouseListener listener : mouseListeners) {
					if (listener.getClass().getName().indexOf("TableUI") != -1) {
						ui = listener;
						removeMouseListener(listener);
						if (listener instanceof MouseMotionListener) {
							removeMouseMotionListener((MouseMotionListener) listener);
						}
						break;
					}
				}
				if (ui != null && ui instanceof MouseInputListener) {
					MouseInputListener rsCombinedListener = createExpandMouseInputListener((MouseInputListener) ui);
					JideSwingUtilities.insertMouseListener(this, rsCombinedListener, 0);
					JideSwingUtilities.insertMouseMotionListener(this, rsCombinedListener, 0);
					replacedMouseListener = true;
				}
			}

			// On other runtimes, or when the UI listener found is no MouseInputListener, a
			// HeaderTableMouseListener goes in front instead; exactly one of the two paths
			// installs a listener.
			if (!replacedMouseListener) {
				HeaderTableMouseListener treeExpandMouseListener = createMouseListener();
				JideSwingUtilities.insertMouseListener(this, treeExpandMouseListener, 0);
				JideSwingUtilities.insertMouseMotionListener(this, treeExpandMouseListener, 0);
			}

			setColumnResizable(true);
			// With this standard JTable client property, an edit in progress stops when the table
			// loses focus.
			putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

			this.initialized = true;
		}
	}

	/**
	 * Adjusting events are ignored. A finished change not started by this table's click or drag
	 * handlers clears the anchor, so a later shift-click does nothing until a plain click sets a
	 * new one.
	 */
	public void valueChanged(TableSelectionEvent e) {
		if (!e.getValueIsAdjusting() && !this._updatingSelection) {
			this._anchorColumn = -1;
			this._anchorRow = -1;
		}
	}

	/**
	 * Only the grid colour and the two style properties are acted on; other pivot properties are
	 * ignored.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only a Color value is applied; a null or other value leaves the grid colour as it was.
		if("gridColor".equals(evt.getPropertyName())) {
			Object newValue = evt.getNewValue();
			if(newValue instanceof Color) {
				setGridColor((Color)newValue);
			}
		}
		else if ("plainHeaderTables".equals(evt.getPropertyName()) || "headerSelectionModel".equals(evt.getPropertyName())) {
			// Either property restyles the table and replaces the shared renderer, so later
			// renderer lookups get one built after the change.
			this.applyStyle(this.pivot.isPlainHeaderTables(), this.pivot.getHeaderSelectionMode());
			this.cellRenderer = this.createCellRenderer();
		}
	}

	/**
	 * Plain headers use the table's own UI colours and show the grid. Otherwise they use the panel
	 * background, a selection background derived from the table's with ratio 0.85 and the table
	 * foreground for selected text, with no grid. Selection mode 1 makes the table unable to take
	 * focus, and any other mode restores focus.
	 */
	private void applyStyle(boolean plainHeaderTables, int selectionMode) {
		if (plainHeaderTables) {
			setBackground(UIDefaultsLookup.getColor("Table.background"));
			setSelectionBackground(UIDefaultsLookup.getColor("Table.selectionBackground"));
			setSelectionForeground(UIDefaultsLookup.getColor("Table.selectionForeground"));
			setShowGrid(true);
		}
		else {
			setBackground(UIDefaultsLookup.getColor("Panel.background"));
			setSelectionBackground(ColorUtils.getDerivedColor(UIDefaultsLookup.getColor("Table.selectionBackground"), 0.85f));
			setSelectionForeground(UIDefaultsLookup.getColor("Table.foreground"));
			setShowGrid(false);
		}
		if (selectionMode == 1) {
			this.setFocusable(false);
			this.setRequestFocusEnabled(false);
		}
		else {
			this.setFocusable(true);
			this.setRequestFocusEnabled(true);
		}
	}

	/**
	 * Each call returns a new renderer bound to the pivot.
	 */
	protected final TableCellRenderer createCellRenderer() {
		return new HeaderCellRenderer(this.pivot);
	}

	protected final HeaderTableMouseListener createMouseListener() {
		return new HeaderTableMouseListener(this);
	}

	protected final MouseInputListener createExpandMouseInputListener(MouseInputListener ui) {
		return new ExpandMouseInputListener(this, ui);
	}

	/**
	 * The result is built in steps. Cell spanning must be on. When the pivot hides single-child
	 * expansion, or the data model is not in summary mode, the node must also be Expandable with
	 * more than one visible child. A null node is never expandable. Finally, in a pivot model, the
	 * field at the node's level decides: a row field when this is the row header and the level
	 * indexes into the row fields, else a column field when it indexes there. Example: with
	 * single-child hiding on, a node with one visible child gives false.
	 */
	public final boolean isNodeExpandable(final Node node) {
		boolean expandable = isCellSpanOn();

		if (expandable && (getPivot().isSingleChildExpandHidden() || !getPivot().getDataModel().isSummaryMode())) {
			expandable = node instanceof Expandable && ((Expandable) node).getAllVisibleChildrenCount() > 1;
		}
		if (node == null) {
			expandable = false;
		}
		else if (expandable) {
			if (getModel() instanceof PivotTableModel) {
				boolean isRow = ((PivotTableModel) getModel()).isRowHeader();
				int level = node.getLevel();

				PivotField[] rowSpan2 = getPivot().getDataModel().getRowFields();
				PivotField[] columnSpan2 = getPivot().getDataModel().getColumnFields();
				if (isRow && rowSpan2.length > level && level >= 0) {
					PivotField span2 = rowSpan2[level];
					expandable = span2.isExpandable();
				}
				else if (columnSpan2.length > level && level >= 0) {
					PivotField span2 = columnSpan2[level];
					expandable = span2.isExpandable();
				}
			}
		}

		return expandable;
	}

	/**
	 * Ignores other buttons, consumed events, non-pivot models and points outside any cell. A hit
	 * on the expand icon toggles that node. Any other hit selects through the pivot, but only when
	 * the header selection mode is not 0 and the point lies inside the cell rectangle.
	 */
	protected final void handleMouseClick(MouseEvent e) {
		if (!SwingUtilities.isLeftMouseButton(e) || e.isConsumed()) {
			return;
		}

		if (!(getModel() instanceof PivotTableModel))
			return;

		PivotTableModel model = (PivotTableModel) getModel();

		Point point = e.getPoint();
		int rowAtPoint, columnAtPoint;

		rowAtPoint = rowAtPoint(point);
		columnAtPoint = columnAtPoint(point);

		if ((rowAtPoint < 0) || (columnAtPoint < 0)) {
			return;
		}


		// The pivot's selection keys are read before the toggle and restored after it, so the
		// selection follows the same keys while the toggle moves rows and columns. A column header
		// also saves and restores its expanded states around the toggle. A pending edit is stopped
		// first, and the event is consumed so later listeners skip it.
		if (isOnExpandIcon(point)) {
			Map[] expanded = null;
			if (!model.isRowHeader()) {
				expanded = PivotComponent.saveExpandedStates(this);
			}

			if (isEditing()) {
				getCellEditor().stopCellEditing();
			}

			Object[] selectedKey = getPivot().getSelectionKeys();

			model.toggleExpandedAt(rowAtPoint, columnAtPoint);

			getPivot().restoreSelectionKeys(selectedKey, false, true);

			if (expanded != null) {
				PivotComponent.restoreExpandedStates(this, expanded);
			}

			e.consume();
		}
		else {
			Rectangle rect;

			if (this.pivot.getHeaderSelectionMode() != 0) {
				rect = getCellRect(rowAtPoint, columnAtPoint, false);
				if (rect.contains(point)) {
					// A click without shift sets the anchor, selects the cell (passing the control
					// key on to the pivot) and records the point as the drag origin. A shift-click
					// selects the range from the anchor to this cell, and does nothing without an
					// anchor.
					if (!e.isShiftDown()) {
						this._anchorRow = rowAtPoint;
						this._anchorColumn = columnAtPoint;
						this._updatingSelection = true;
						try {
							this.pivot.selectHeaderCell(model.isRowHeader(), rowAtPoint, columnAtPoint, e.isControlDown());
						}
						finally {
							this._updatingSelection = false;
						}
						setLastClickPoint(point);
					}
					else if (this._anchorRow >= 0 && this._anchorColumn >= 0) {
						this._updatingSelection = true;
						try {
							this.pivot.selectHeaderRange(model.isRowHeader(), this._anchorRow, this._anchorColumn, rowAtPoint, columnAtPoint, e.isControlDown());
						}
						finally {
							this._updatingSelection = false;
						}
					}
				}
			}
		}
	}

	/**
	 * The icon is taken as centred in a 16-pixel slot plus a 2-pixel inset. Its left edge is (16 -
	 * w) / 2 + 2 and its right edge that plus w, where w is the collapsed icon's width. For w = 9
	 * the hit zone lies strictly between x + 5 and x + 14 of the cell, mirrored from the right
	 * edge in right-to-left orientation. Only the top row height of the rectangle counts, and only
	 * cells whose expandable passes isNodeExpandable.
	 */
	protected final boolean isOnExpandIcon(Point p) {
		int row, column;

		row = rowAtPoint(p);
		column = columnAtPoint(p);

		if ((row < 0) || (column < 0) || this.getPivotModel() == null) {
			return false;
		}

		Rectangle rect = getCellRect(row, column, false);
		boolean ifBelongsToRowHeader = false;
		Expandable expandable;
		if ((expandable = this.getPivotModel().getExpandableAt(row, column)) != null) {
			ifBelongsToRowHeader = isNodeExpandable(expandable);
		}
		int toggleIconWidth = (16 - getCollapsedIcon().getIconWidth()) / 2 + 2;
		int toggleIconRight = toggleIconWidth + getCollapsedIcon().getIconWidth();
		boolean isLeftToRight = getComponentOrientation().isLeftToRight();
		boolean isOnIcon = isLeftToRight ? (p.x > rect.x + toggleIconWidth && p.x < rect.x + toggleIconRight) : (p.x > rect.x + rect.width - toggleIconRight && p.x < rect.x + rect.width - toggleIconWidth);

		return ifBelongsToRowHeader && isOnIcon && (p.y > rect.y && p.y < rect.y + getRowHeight());
	}
	
	/**
	 * Returns early when any of these holds: no start point, a non-left or consumed event, a
	 * non-pivot model, both row and column -1, selection mode 0, or shift or control held.
	 * Otherwise the pivot drags the selection from the cell now under the start point to the cell
	 * under the pointer, and both cells are looked up again on every event.
	 */
	protected final void handleMouseDrag(MouseEvent e, Point lastClickPoint) {
		if (lastClickPoint == null)
			return;

		if (!SwingUtilities.isLeftMouseButton(e) || e.isConsumed()) {
			return;
		}

		if (!(getModel() instanceof PivotTableModel))
			return;

		Point point = e.getPoint();
		PivotTableModel model = (PivotTableModel) getModel();
		int lastRowAtPoint, lastColumnAtPoint, rowAtPoint, columnAtPoint;

		lastRowAtPoint = rowAtPoint(lastClickPoint);
		lastColumnAtPoint = columnAtPoint(lastClickPoint);

		rowAtPoint = rowAtPoint(point);
		columnAtPoint = columnAtPoint(point);

		// not over any cell
		if (rowAtPoint == -1 && columnAtPoint == -1) {
			return;
		}

		if (this.pivot.getHeaderSelectionMode() == 0) {
			return;
		}

		if (e.isShiftDown() || e.isControlDown()) {
			return;
		}

		this._updatingSelection = true;
		try {
			this.pivot.dragHeaderSelection(model.isRowHeader(), lastRowAtPoint, lastColumnAtPoint, rowAtPoint, columnAtPoint);
		}
		finally {
			this._updatingSelection = false;
		}
	}

	/**
	 * Nothing opens while popupEnabled is false, for a null menu or for a menu with no items; the
	 * menu opens at the event point.
	 */
	final void showPopupIfTriggered(MouseEvent e) {
		if (e.isPopupTrigger() && !e.isConsumed() && isPopupEnabled()) {
			Point point = e.getPoint();
			int rowAtPoint = rowAtPoint(point);
			int columnAtPoint = columnAtPoint(point);
			JPopupMenu popupMenu;

			popupMenu = createPopupMenu(rowAtPoint, columnAtPoint);
			if (popupMenu == null) {
				return;
			}

			if (popupMenu.getComponentCount() > 0) {
				popupMenu.show(HeaderTable.this, point.x, point.y);
			}
		}
	}

	/**
	 * Joins the key's values with "; " between positions, each converted with the type and
	 * converter context of the field at the same position. restor picks row fields, otherwise
	 * column fields, and the key must have no more values than that array. A null value leaves an
	 * empty slot: East, null and Q1 give "East; ; Q1". A value whose class is not assignable to
	 * its field's type (primitives compared as wrappers) empties the buffer and stops, so the
	 * result is "" and callers add no item.
	 */
	protected final String buildValueString(PivotFilterKey key, boolean restor) {
		PivotField[] cellSpan2s = restor ? pivot.getDataModel().getRowFields() : pivot.getDataModel().getColumnFields();
		StringBuffer values = new StringBuffer();
		for (int i = 0; i < key.getValueCount(); i++) {
			PivotValue value = key.getPivotValue(i);
			if (value != null && value.getValue() != null) {
				Class wrapperClass = TypeUtils.convertPrimitiveToWrapperType(cellSpan2s[i].getType());
				if (!wrapperClass.isAssignableFrom(TypeUtils.convertPrimitiveToWrapperType(value.getValue().getClass()))) {
					// type mismatch. e.g. string and double.
					// avoid it
					values = new StringBuffer();
					break;
				}
				values.append(ObjectConverterManager.toString(value.getValue(), cellSpan2s[i].getType(), cellSpan2s[i].getConverterContext()));
			}
			if (i != key.getValueCount() - 1) {
				values.append("; ");
			}
		}
		return values.toString();
	}

	/**
	 * Builds a fresh menu on each call, in groups split by separators. The groups are: the clicked
	 * node, the clicked level, expand or collapse all, sorting, filtering, hiding, showing hidden
	 * keys, column visibility in a row header, and the grand total switch. The pivot's provider
	 * customizes it last. Returns null for a non-pivot model or a point outside the cells.
	 */
	protected final JPopupMenu createPopupMenu(int rowAtPoint, int columnAtPoint) {
		JPopupMenu popupMenu = new JidePopupMenu();

		if (!(getModel() instanceof PivotTableModel) || rowAtPoint < 0 || columnAtPoint < 0) {
			return null;
		}

		final PivotTableModel model = (PivotTableModel) getModel();
		boolean expandable = model.isExpandableAt(rowAtPoint, columnAtPoint);
		// Checked only for expandable cells; the label defaults to collapse and switches to expand
		// when the node is collapsed.
		boolean expanded = expandable && model.isExpandedAt(rowAtPoint, columnAtPoint);
		if (expandable) {
			String expandString = ObjectConverterManager.toString(model.getValueAt(rowAtPoint, columnAtPoint), model.getCellClassAt(rowAtPoint, columnAtPoint), model.getConverterContextAt(rowAtPoint, columnAtPoint));
			String actionText = ResourceStrings.get("com.jidesoft.pivot.HeaderTable.collapse", "Collapse \"{0}\"", expandString);
			if (!expanded) {
				actionText = ResourceStrings.get("com.jidesoft.pivot.HeaderTable.expand", "Expand \"{0}\"", expandString);
			}
			JMenuItem expandMenuItem;
			expandMenuItem = new JMenuItem(new ExpandAction(this, actionText, expanded, model, rowAtPoint, columnAtPoint));
			expandMenuItem.setName("HeaderTable.expand");
			popupMenu.add(expandMenuItem);

			popupMenu.addSeparator();
		}

		// The innermost level, the last column of a row header or the last row of a column header,
		// gets no level-wide items. Other levels get them when a field exists at that level,
		// titled with the field's title. The level actions receive the column before the row.
		boolean lastRowOrColumn;
		if (model.isRowHeader()) {
			lastRowOrColumn = (columnAtPoint == model.getColumnCount() - 1);
		}
		else {
			lastRowOrColumn = (rowAtPoint == model.getRowCount() - 1);
		}
		if (!lastRowOrColumn) {
			String expandString2 = null;
			if (model.isRowHeader() && model.getDataModel().getRowFields().length > columnAtPoint) {
				expandString2 = model.getDataModel().getRowFields()[columnAtPoint].getTitle();
			}
			else if (!model.isRowHeader() && model.getDataModel().getColumnFields().length > rowAtPoint) {
				expandString2 = model.getDataModel().getColumnFields()[rowAtPoint].getTitle();
			}

			if (expandString2 != null) {
				JMenuItem expandMenuItem2;
				expandMenuItem2 = new JMenuItem(new ExpandColumnAction(this, ResourceStrings.get("com.jidesoft.pivot.HeaderTable.expand2", "Expand \"{0}\"", expandString2), model, columnAtPoint, rowAtPoint));
				expandMenuItem2.setName("HeaderTable.expandColumn");
				popupMenu.add(expandMenuItem2);

				JMenuItem collapseMenuItem2;
				collapseMenuItem2 = new JMenuItem(new CollapseColumnAction(this, ResourceStrings.get("com.jidesoft.pivot.HeaderTable.collapse2", "Collapse \"{0}\"", expandString2), model, columnAtPoint, rowAtPoint));
				collapseMenuItem2.setName("HeaderTable.collapseColumn");
				popupMenu.add(collapseMenuItem2);

				popupMenu.addSeparator();
			}
		}

		JMenuItem expandAllMenuItem;
		expandAllMenuItem = new JMenuItem(new ExpandAllAction(this, ResourceStrings.get("com.jidesoft.pivot.HeaderTable.expandAll", "Expand All"), model));
		expandAllMenuItem.setName("HeaderTable.expandAll");
		popupMenu.add(expandAllMenuItem);

		JMenuItem collapseAllMenuItem;
		collapseAllMenuItem = new JMenuItem(new CollapseAllAction(this, ResourceStrings.get("com.jidesoft.pivot.HeaderTable.collapseAll", "Collapse All"), model));
		collapseAllMenuItem.setName("HeaderTable.collapseAll");
		popupMenu.add(collapseAllMenuItem);
	
		if (popupMenu.getComponentCount() > 0) {
			popupMenu.addSeparator();
		}
		
		// Sort items are left out on data field cells.
		if (!(model.isDataFieldCell(rowAtPoint, columnAtPoint))) {
			popupMenu.add(new JMenuItem(new SortAscendingAction(this, ResourceStrings.get("com.jidesoft.pivot.HeaderTable.Sort.ascending", "Sort Ascending"), rowAtPoint, columnAtPoint)));
			popupMenu.add(new JMenuItem(new SortFieldDescendingAction(this, ResourceStrings.get("com.jidesoft.pivot.HeaderTable.Sort.descending", "Sort Descending"), rowAtPoint, columnAtPoint)));
			popupMenu.add(new JMenuItem(new UnsortAction(this, ResourceStrings.get("com.jidesoft.pivot.HeaderTable.Sort.unsort", "Unsort"), rowAtPoint, columnAtPoint)));

			if (popupMenu.getComponentCount() > 0) {
				popupMenu.addSeparator();
			}
		}

		if (pivot.getHeaderSelectionMode() != 1) {
			JMenu filterMenu = new JMenu(ResourceStrings.get("com.jidesoft.pivot.HeaderTable.filter", "Filter"));
			filterMenu.setName("HeaderTable.filter");
			// itemAdded counts enabled filter items, starting from 3. When the pivot cannot filter
			// the selected range, the two selection filters are disabled together, subtracting 2;
			// a disabled clear filter subtracts 1. The submenu is added while the count is above
			// zero, so it still shows when two of its items are greyed out.
			int itemAdded = 3;

			JMenuItem keepSelectedItem;
			keepSelectedItem = new JMenuItem(new KeepSelectedValuesAction(this, ResourceStrings.get("com.jidesoft.pivot.HeaderTable.keepSelectedValues", "Keep Selected Values"), model));
			keepSelectedItem.setName("HeaderTable.keepSelectedValues");
			filterMenu.add(keepSelectedItem);

			JMenuItem filterSelectedCellsItem;
			filterSelectedCellsItem = new JMenuItem(new FilterSelectedCellsAction(this, ResourceStrings.get("com.jidesoft.pivot.HeaderTable.filterSelectedCells", "Filter Selected Values"), model));
			filterSelectedCellsItem.setName("HeaderTable.filterSelectedCells");
			filterMenu.add(filterSelectedCellsItem);

			JMenuItem clearFilterItem = new JMenuItem(new ClearFilterAction(this, ResourceStrings.get("com.jidesoft.pivot.HeaderTable.clearFilter", "Clear Filter"), model, rowAtPoint, columnAtPoint));
			clearFilterItem.setName("HeaderTable.clearFilter");
			filterMenu.add(clearFilterItem);

			// Under non-contiguous selection the range comes from the table selection model's row
			// and column bounds, else from the row and column list selection models. Clearing is
			// judged on the same bounds below.
			if (!this.pivot.canFilterSelection(model.isRowHeader()
				, (this.isNonContiguousCellSelection()? this.getTableSelectionModel().getMinSelectedRowIndex(): this.getSelectionModel().getMinSelectionIndex())
				, (this.isNonContiguousCellSelection()? this.getTableSelectionModel().getMaxSelectedRowIndex(): this.getSelectionModel().getMaxSelectionIndex())
				, (this.isNonContiguousCellSelection()? this.getTableSelectionModel().getMinSelectedColumnIndex(): this.getColumnModel().getSelectionModel().getMinSelectionIndex())
				, (this.isNonContiguousCellSelection()? this.getTableSelectionModel().getMaxSelectedColumnIndex(): this.getColumnModel().getSelectionModel().getMaxSelectionIndex()))) {
				keepSelectedItem.setEnabled(false);
				filterSelectedCellsItem.setEnabled(false);
				itemAdded -= 2;
			}
			// With no selected row in the table selection model, clear filter is judged on the
			// clicked cell alone.
			if (this.getTableSelectionModel().getMaxSelectedRowIndex() == -1) {
				if (!this.pivot.canClearFilter(model.isRowHeader(), rowAtPoint, rowAtPoint, columnAtPoint, columnAtPoint)) {
					clearFilterItem.setEnabled(false);
					itemAdded -= 1;
				}
			}
			else if (!this.pivot.canClearFilter(model.isRowHeader()
				, (this.isNonContiguousCellSelection()? this.getTableSelectionModel().getMinSelectedRowIndex(): this.getSelectionModel().getMinSelectionIndex())
				, (this.isNonContiguousCellSelection()? this.getTableSelectionModel().getMaxSelectedRowIndex(): this.getSelectionModel().getMaxSelectionIndex())
				, (this.isNonContiguousCellSelection()? this.getTableSelectionModel().getMinSelectedColumnIndex(): this.getColumnModel().getSelectionModel().getMinSelectionIndex())
				, (this.isNonContiguousCellSelection()? this.getTableSelectionModel().getMaxSelectedColumnIndex(): this.getColumnModel().getSelectionModel().getMaxSelectionIndex()))) {
				clearFilterItem.setEnabled(false);
				itemAdded -= 1;
			}

			if (itemAdded != 0) {
				popupMenu.add(filterMenu);
				popupMenu.addSeparator();
			}
		}

		// Mode 1 offers hiding of just the clicked value. row is the level index, a column of a
		// row header or a row of a column header. line is the position along the header and stays
		// -1 when there are no data fields, which skips the item.
		if (getPivot().getHeaderSelectionMode() == 1) {
			int row = model.isRowHeader() ? columnAtPoint : rowAtPoint;
			int line = -1;
			if (getPivot().getDataModel().getDataFields().length > 0) {
				line = model.isRowHeader() ? rowAtPoint : columnAtPoint;
			}

			int pivotColumnCount = model.isRowHeader() ? model.getColumnCount() : model.getRowCount();
			pivotColumnCount--;
			if (model.hasDataFieldHeader()) {
				pivotColumnCount--;
			}
			List keys = model.getHeaderKeys();
			int keyColumnCount = model.hasDataFieldHeader() ? getPivot().getDataModel().getDataFields().length : 1;
			Object lastValue;
			if (row <= pivotColumnCount && line >= 0 && line < keys.size() * keyColumnCount && ((lastValue = keys.get(line / keyColumnCount)) instanceof PivotFilterKey) && !(lastValue instanceof HiddenColumnHeader) && !(lastValue instanceof GrandTotalPivotValues) && !(lastValue instanceof PivotSpacerRow)) {
				// make sure we are in the value part of the table.
				final PivotFilterKey key = (PivotFilterKey) lastValue;
				// Truncation makes a click on an outer level hide its whole group: clicking level
				// 0 of the key East, North, Q1 keeps just East. A key no longer than level + 1
				// values is used whole.
				int menuItemIndex = (model.isRowHeader() ? columnAtPoint : rowAtPoint) + 1; // number of leading values kept from the key
				if (key.getValueCount() > menuItemIndex) {
					PivotValue[] values = new PivotValue[menuItemIndex];
					for (int i = 0; i < values.length; i++) {
						values[i] = key.getPivotValue(i);
					}
					lastValue = new DefaultPivotValues(values);
				}
				String valueString = buildValueString((PivotFilterKey) lastValue, model.isRowHeader());
				// An empty string, as from a type mismatch, means no hide item.
				if (valueString != null && valueString.length() > 0) {
					JMenuItem hideItem;
					hideItem = new JMenuItem(new HideValueAction(this, ResourceStrings.get("com.jidesoft.pivot.HeaderTable.hide", "Hide \"{0}\"", valueString), model, rowAtPoint, columnAtPoint));
					hideItem.setName("HeaderTable.hide");
					popupMenu.add(hideItem);
				}
			}
		}
		else {
			// Other modes hide the current selection instead.
			JMenuItem hideSelectedItem;
			hideSelectedItem = new JMenuItem(new HideSelectedValuesAction(this, ResourceStrings.get("com.jidesoft.pivot.HeaderTable.hideSelect", "Hide Selected Values"), model));
			hideSelectedItem.setName("HeaderTable.hide");
			popupMenu.add(hideSelectedItem);
		}

		if (pivot.getDataModel().hasHiddenKeys()) {
			JMenu showKeyMenu = new JMenu(ResourceStrings.get("com.jidesoft.pivot.HeaderTable.show", "Show"));

			// A HiddenKeysPivotModel narrows the hidden keys to this header's side. Keys whose
			// text is empty are skipped, and the submenu is added only when it holds an item.
			PivotFilterKey[] keys = pivot.getDataModel().getHiddenKeys();
			if (pivot.getDataModel() instanceof HiddenKeysPivotModel) {
				if (model.isRowHeader()) {
					keys = ((HiddenKeysPivotModel) pivot.getDataModel()).getHiddenRowKeys();
				}
				else {
					keys = ((HiddenKeysPivotModel) pivot.getDataModel()).getHiddenColumnKeys();
				}
			}
			for (PivotFilterKey key : keys) {
				if (key != null) {
					String string = buildValueString(key, model.isRowHeader());
					if (string.length() > 0) {
						showKeyMenu.add(new JMenuItem(new ShowValueAction(this, string, key)));
					}
				}
			}
			showKeyMenu.setName("HeaderTable.show");
			showKeyMenu.setEnabled(pivot.getDataModel().hasHiddenKeys());
			if(showKeyMenu.getPopupMenu().getComponentCount() > 0) {
				popupMenu.add(showKeyMenu);
			}
		}

		JMenuItem menuItem;
		// Always present, and enabled only while hidden keys exist.
		menuItem = new JMenuItem(new ShowAllAction(this, ResourceStrings.get("com.jidesoft.pivot.HeaderTable.showAll", "Show All")));
		menuItem.setName("HeaderTable.showAll");
		menuItem.setEnabled(pivot.getDataModel().hasHiddenKeys());
		popupMenu.add(menuItem);

		popupMenu.addSeparator();

		// Only a row header offers column visibility. Hiding is disabled when one visible column
		// is left, so the last one cannot be hidden.
		if (model.isRowHeader()) {
			JMenuItem hideColumnItem = new JMenuItem(new HideColumnAction(this, ResourceStrings.get("com.jidesoft.pivot.HeaderTable.hideColumn", "Hide This Column"), columnAtPoint));
			hideColumnItem.setName("HeaderTable.hideColumn");
			hideColumnItem.setEnabled(pivot.getVisibleColumnCount() > 1);
			popupMenu.add(hideColumnItem);

			JMenuItem showAllColumnItem = new JMenuItem(new ShowAllColumnsAction(this, ResourceStrings.get("com.jidesoft.pivot.HeaderTable.showAllColumn", "Show All Columns")));
			showAllColumnItem.setName("HeaderTable.showAllColumn");
			showAllColumnItem.setEnabled(pivot.hasHiddenColumns());
			popupMenu.add(showAllColumnItem);

			popupMenu.addSeparator();
		}

		JCheckBoxMenuItem showGrandTotalMenuItem = new JCheckBoxMenuItem(new ShowGrandTotalAction(this, ResourceStrings.get("com.jidesoft.pivot.HeaderTable.showGrandTotal", "Show Grand Total"), model));
		// The check mark mirrors the row or the column grand total setting, depending on this
		// table's side.
		showGrandTotalMenuItem.setSelected(model.isRowHeader() ? pivot.getDataModel().isShowGrandTotalForRow() : pivot.getDataModel().isShowGrandTotalForColumn());
		popupMenu.add(showGrandTotalMenuItem);

		// The provider runs after all built-in items exist, so it sees the whole menu; an
		// ExtendedMenuContributor also receives the clicked cell.
		PopupMenuProvider contributor = pivot.getPopupMenuProvider();
		if (contributor != null) {
			if(contributor instanceof ExtendedMenuContributor)
				((ExtendedMenuContributor)contributor).customizePopupMenuAt(popupMenu, this, rowAtPoint, columnAtPoint);
			else
				contributor.customizePopupMenu(popupMenu, this);
		}

		return popupMenu;
	}

	/**
	 * Requires a PivotTableModel; any other model makes the cast throw a ClassCastException, as in
	 * collapseAll.
	 */
	public final void expandAll() {
		PivotTableModel model = (PivotTableModel) getModel();
		model.expandAll();
	}

	public final void collapseAll() {
		PivotTableModel model = (PivotTableModel) getModel();
		model.collapseAll();
	}

	// wraps the default renderer of the cell
	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		// The one HeaderCellRenderer serves every cell. Each lookup first points it at the
		// renderer the superclass chose for this cell, so the result must be used before the next
		// lookup.
		if (this.cellRenderer == null) {
			this.cellRenderer = createCellRenderer();
		}

		if (this.cellRenderer instanceof HeaderCellRenderer) {
			TableCellRenderer actualRenderer;
			actualRenderer = super.getCellRenderer(row, column);
			((HeaderCellRenderer) this.cellRenderer).setActualCellRenderer(actualRenderer);
			return this.cellRenderer;
		}

		return super.getCellRenderer(row, column);
	}

	/**
	 * The superclass collects styles first; the shared header style then goes to the front of the
	 * list, with the priority -1 it was built with.
	 */
	@Override
	protected void collectCellStyles(int row, int column) {
		super.collectCellStyles(row, column);

		_cellStyleList.add(0, _headerStyle);
	}

	/**
	 * In selection mode 1 no cell reports itself selected, whatever the selection models hold;
	 * other modes defer to the superclass.
	 */
	@Override
	public boolean isCellSelected(int row, int column) {
		if (pivot.getHeaderSelectionMode() != 1) {
			if (super.isCellSelected(row, column))
				return true;
		}
		return false;
	}

	/**
	 * In selection mode 1 selection requests are dropped, so the table's own selection stays
	 * unchanged there.
	 */
	@Override
	public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
		if (pivot.getHeaderSelectionMode() != 1) {
			super.changeSelection(rowIndex, columnIndex, toggle, extend);
		}
	}

	/**
	 * A JTable constructor calls updateUI before initializeTable has run and before pivot is set,
	 * so restyling waits for initialized. After that, a look-and-feel change gets a new renderer,
	 * and the colours are read again from the UI defaults.
	 */
	@Override
	public void updateUI() {
		super.updateUI();
		if (initialized) {
			this.cellRenderer = this.createCellRenderer();
			this.applyStyle(this.pivot.isPlainHeaderTables(), this.pivot.getHeaderSelectionMode());
		}
	}

	public final PivotComponent getPivot() {
		return pivot;
	}

	/**
	 * Null when the model is not a PivotTableModel.
	 */
	public Expandable getExpandableAt(int row, int column) {
		PivotTableModel model;
		if (null == (model = getPivotModel()))
			return null;
		return model.getExpandableAt(row, column);
	}

	public final PivotTableModel getPivotModel() {
		PivotTableModel model;
		if (getModel() instanceof PivotTableModel) {
			model = (PivotTableModel) getModel();
		}
		else
			model = null;
		return model;
	}

	/**
	 * A left click on an expand icon never starts an edit, so a double click there toggles the
	 * node instead of opening an editor; other events go to the superclass.
	 */
	@Override
	public boolean editCellAt(int row, int column, EventObject e) {
		if (e instanceof MouseEvent) {
			if (SwingUtilities.isLeftMouseButton((MouseEvent) e)) {
				if (isOnExpandIcon(((MouseEvent) e).getPoint())) {
					return false;
				}
			}
		}
		return super.editCellAt(row, column, e);
	}

	/**
	 * In a row header, a cell inside a span more than one column wide returns null when the field
	 * at the span's origin is one of the pivot's blanked span fields, matched by identity. Every
	 * cell of such a span then shows nothing. All other cells take the superclass value.
	 */
	@Override
	public Object getValueAt(int row, int column) {
		PivotTableModel model = getPivotModel();
		if(model != null && model.isRowHeader()) {
			CellSpan span = getCellSpanAt(row, column);
			if(span != null && span.getColumnSpan() > 1) {
				PivotField span2 = model.getFieldAt(span.getRow(), span.getColumn());
				PivotField[] columnSpan2s = getPivot().getBlankedSpanFields();
				for(PivotField span2_2 : columnSpan2s) {
					if(span2_2 == span2) {
						return null;
					}
				}
			}
		}
		return super.getValueAt(row, column);
	}

	/**
	 * Cell value strings of this table are always adjusted.
	 *
	 * @param row
	 *            the row of the value
	 * @param column
	 *            the column of the value
	 * @return always true.
	 */
	public boolean needAdjustCellValueString(int row, int column) {
		return true;
	}

	/**
	 * Converts the cell value to String.
	 *
	 * @param row
	 *            row index of the cell.
	 * @param column
	 *            column index of the cell.
	 * @param converter
	 *            the ValueConverter. If the ValueConverter converts the cell
	 *            value to a String, it will be used. Otherwise, the converted
	 *            value is converted by ObjectConverterManager. The converter could be
	 *            null. In this case, only ObjectConverterManager will be used.
	 * @return the converted String.
	 */
	public String getValueAtInString(int row, int column, ValueConverter converter) {
		// A converter result is used only when it is a String. Otherwise the value, converted or
		// raw, goes through ObjectConverterManager with the cell's class and context, and
		// adjustValueString then adds total wording. The model's expandable at the cell is cast to
		// PivotValue, so it must be one or null.
		Object value = getValueAt(row, column);
		if (converter != null) {
			value = converter.convert(this, value, row, column);
			if (value instanceof String) {
				return (String) value;
			}
		}
		PivotTableModel model = getPivotModel();
		String valueString = ObjectConverterManager.toString(value, getCellClassAt(row, column), getConverterContextAt(row, column));
		if (model == null)
			return valueString;
		return adjustValueString(row, column, (PivotValue) model.getExpandableAt(row, column), valueString);
	}

	/**
	 * Data field cells are left alone. A subtotal gets its summary name through the "{0} {1}"
	 * phrase, or "Total" when the summary type is -1, so "East" becomes "East Total" with the
	 * default phrases. A running total is described by describeRunningTotal.
	 */
	private String adjustValueString(int row, int column, PivotValue pivotValue, String valueString) {
		PivotTableModel pivotModel = getPivotModel();
		if (pivotModel == null) {
			return valueString;
		}
		if ((pivotValue instanceof PivotTotalValue) && !pivotModel.isDataFieldCell(row, column)) {
			int summaryIndex = ((PivotTotalValue) pivotValue).getSummaryType();
			String totalString = ResourceStrings.get("com.jide.pivot.HeaderTable.Renderer.total", "Total");
			if (summaryIndex != -1) {
				totalString = pivotModel.getDataModel().getSummaryCalculator().getSummaryName(getLocale(), summaryIndex);
			}
			valueString = ResourceStrings.get("com.jide.pivot.HeaderTable.Renderer.totalPhrase", "{0} {1}", valueString, totalString);
		}
		else if ((pivotValue instanceof PivotRunningTotalValue) && !pivotModel.isDataFieldCell(row, column)) {
			valueString = describeRunningTotal((PivotRunningTotalValue) pivotValue, valueString);
		}
		else if ((pivotValue instanceof PivotGrandTotalValue) && !pivotModel.isDataFieldCell(row, column)) {
			// A grand total drops the cell text. Data fields that all share summary type 0, or no
			// data fields at all, give "Grand Total". Sharing another type gives "Grand Total"
			// with that summary's name, or "Total" for -1, in parentheses. Any two differing
			// types, such as 0 and 2, give "Grand Total (Mixed)" with the default phrases.
			PivotField[] cellSpan2s = pivotModel.getDataModel().getDataFields();
			boolean mixed = false;
			int summaryIndex = 0;
			if (cellSpan2s != null) {
				for (int i = 0; i < cellSpan2s.length; i++) {
					if (i == 0) {
						summaryIndex = cellSpan2s[i].getSummaryType();
					}
					else if (summaryIndex != cellSpan2s[i].getSummaryType()) {
						mixed = true;
					}
				}
			}
			if (mixed) {
				valueString = ResourceStrings.get("com.jide.pivot.HeaderTable.Renderer.grandTotalPhrase", "{0} ({1})", "Grand Total", "Mixed");
			}
			else if (summaryIndex == 0) {
				valueString = ResourceStrings.get("com.jide.pivot.HeaderTable.Renderer.grandTotal", "Grand Total");
			}
			else {
				String totalString = ResourceStrings.get("com.jide.pivot.HeaderTable.Renderer.total2", "Total");
				if (summaryIndex != -1) {
					totalString = pivotModel.getDataModel().getSummaryCalculator().getSummaryName(getLocale(), summaryIndex);
				}
				valueString = ResourceStrings.get("com.jide.pivot.HeaderTable.Renderer.grandTotalPhrase2", "{0} ({1})", "Grand Total", totalString);
			}
		}
		return valueString;
	}

	/**
	 * A null value returns the text unchanged. Types 3 and 4 add the type's name in parentheses.
	 * Types 1 and 2 add the name followed by the value type as text. Any other type uses the third
	 * phrase, with value, name and value type as separate arguments.
	 */
	protected final String describeRunningTotal(PivotRunningTotalValue value, String valueString) {
		if (value == null) {
			return valueString;
		}
		if (value.getRunningTotalType() == 3 || value.getRunningTotalType() == 4
			)
		{
			return ResourceStrings.get("com.jidesoft.pivot.Renderer.runningTotalPhrase", "{0} ({1})", valueString, pivot.getRunningTotalTypeName(value.getRunningTotalType()));
		}
		else if (value.getRunningTotalType() == 1 || value.getRunningTotalType() == 2
			)
		{
			return ResourceStrings.get("com.jidesoft.pivot.Renderer.runningTotalPhrase2", "{0} ({1})", valueString, pivot.getRunningTotalTypeName(value.getRunningTotalType()) + " " + ObjectConverterManager.toString(value.getValueType(), RunningTotalValueType.class, PivotConverterContext.CONTEXT));
		}
		else {
			return ResourceStrings.get("com.jidesoft.pivot.Renderer.runningTotalPhrase3", "", valueString, pivot.getRunningTotalTypeName(value.getRunningTotalType()), ObjectConverterManager.toString(value.getValueType(), RunningTotalValueType.class, PivotConverterContext.CONTEXT));
		}
	}

	/**
	 * Any cell of a merged header resolves to the span's origin, so the field there gets the
	 * order. Needs a PivotTableModel and a span at the cell, and does nothing when no field sits
	 * at the origin.
	 */
	final void setSortOrderAt(int row, int column, int sortOrder) {
		PivotTableModel model = (PivotTableModel) this.getModel();
		CellSpan span = model.getCellSpanAt(row, column);
		PivotField span2 = model.getFieldAt(span.getRow(), span.getColumn());
		if (span2 != null) {
			span2.setSortOrder(sortOrder);
		}
	}

	final Point getLastClickPoint() {
		return lastClickPoint;
	}

	final void setLastClickPoint(Point lastClickPoint) {
		this.lastClickPoint = lastClickPoint;
	}

	/**
	 * Read by showPopupIfTriggered, which opens no menu while this is false.
	 */
	public final boolean isPopupEnabled() {
		return popupEnabled;
	}

	public final void setPopupEnabled(boolean popupEnabled) {
		this.popupEnabled = popupEnabled;
	}

	public final boolean isRowMenuEnabled() {
		return rowMenuEnabled;
	}

	public final void setRowMenuEnabled(boolean rowMenuEnabled) {
		this.rowMenuEnabled = rowMenuEnabled;
	}

	//------------------------------------------------------------------------/
	// The text table a report export reads
	//------------------------------------------------------------------------/
	/** The model as the header model of a worksheet's text table; null for another model. */
	HeaderTableModel headerModel;
	/** The worksheet whose grid this table heads; null outside a worksheet. */
	ChartHost chartHost;

	/**
	 * The superclass installs the model first; headerModel is then refreshed, and set to null for
	 * a model that is not a HeaderTableModel. The field has no initializer, so a value set while a
	 * superclass constructor calls this method is not cleared when field initializers run.
	 */
	@Override
	public void setModel(TableModel model) {
		super.setModel(model);
		headerModel = model instanceof HeaderTableModel ? (HeaderTableModel) model : null;
	}

	/** The cell's text as the table shows it. */
	public String getStringValueAt(int row, int column) {
		// No converter is passed, so the text is the cell value converted and given its total
		// wording, as in getValueAtInString.
		return getValueAtInString(row, column, null);
	}

	/**
	 * Every cell uses the table's font; row and column play no part.
	 */
	public FontMetrics getCellFontMetrics(int row, int column) {
		return getFontMetrics(getFont());
	}

	/** The size of the cell, of its whole span where it spans several. */
	public Dimension getCellSize(int row, int column) {
		return getSpanRect(row, column).getSize();
	}

	/** How the field of the cell orders its groups. */
	public SortState getSortState(int row, int column) {
		// The field is read at the given cell itself, not at its span's origin; a non-pivot model
		// passes null to SortState.of.
		PivotTableModel model = getPivotModel();
		return SortState.of(model == null ? null : model.getFieldAt(row, column));
	}

	/** Whether a group of the outermost field starts at the row, with a line above it. */
	public boolean hasTopBorder(int row, int column) {
		// Only column 0 is looked at, so all cells of a row agree. If column 0's span covers rows
		// 2 to 4, row 2 has a top border and rows 3 and 4 have none. No columns, or no span there,
		// also gives a border.
		CellSpan span = getColumnCount() == 0 ? null : getCellSpanAt(row, 0);
		return span == null || span.getRow() == row;
	}

	/** Whether a group of the outermost field starts at the column, with a line left of it. */
	public boolean hasLeftBorder(int row, int column) {
		// Mirrors hasTopBorder using row 0: a column has a left border where a row-0 span starts
		// or where there is no span.
		CellSpan span = getRowCount() == 0 ? null : getCellSpanAt(0, column);
		return span == null || span.getColumn() == column;
	}

	/** Whether the cell is the selection's lead cell. */
	public boolean isCursorCell(int row, int column) {
		// The lead indices come from the row and column list selection models. In selection mode 1
		// no cell is selected, so none is the cursor cell.
		return isCellSelected(row, column) && row == getSelectionModel().getLeadSelectionIndex()
				&& column == getColumnModel().getSelectionModel().getLeadSelectionIndex();
	}

	/** Whether the cell is selected beside the lead cell. */
	public boolean isCrossCell(int row, int column) {
		// Every selected cell except the lead cell.
		return isCellSelected(row, column) && !isCursorCell(row, column);
	}
}
