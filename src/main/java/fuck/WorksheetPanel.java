/*
 * Builds and drives the editing surface of one worksheet: a Swing panel whose deck layout places
 * filter, marks, columns and rows frames around a main area. The main area holds a title row and a
 * card panel that switches among a pivot grid, a "dirty" placeholder and, when a dashboard exists,
 * a chart view. Shelf and mark edits go through the ChartHost model's shelf store, mark store and
 * settings, while this panel keeps frames, legends, filter decks and parameter decks matched to
 * them. Bulk operations bracket their work with disableAutoUpdate and restoreAutoUpdate or
 * setAutoUpdate2, so the model recomputes once at the end. Field renames build a shared
 * renamedFields map that legend cleanup and serialisation read, and undoable actions post command
 * objects.
 */
package fuck;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.ShelfGroup;
import com.torsalor.bistudio.FieldShelf;
import com.torsalor.bistudio.ShelfComponent;
import com.torsalor.bistudio.DeckComponent;
import com.torsalor.bistudio.ChartEditor;
import com.torsalor.bistudio.AggregationRules;
import com.torsalor.bistudio.calcField.ExpressionCalculatedField;
import com.torsalor.bistudio.databindings.BIDeckData;
import com.torsalor.bistudio.databindings.BILabelModelData;
import com.torsalor.bistudio.databindings.BIWorksheetData;
import com.torsalor.bistudio.filter.FilterDeck;
import com.torsalor.bistudio.filter.FilterShelf;
import com.torsalor.bistudio.filter.FilterDeckManager;
import com.torsalor.bistudio.filter.FilterEditorPair;
import com.torsalor.bistudio.format.FieldFormat;
import com.torsalor.bistudio.format.FormatUtil;
import com.torsalor.bistudio.marks.MarksDeckManager;
import com.torsalor.bistudio.marks.DataLabel;
import com.torsalor.bistudio.marks.LegendKind;
import com.torsalor.bistudio.marks.ColorThemeConverter;
import com.torsalor.bistudio.marks.MarkDeck;
import com.torsalor.bistudio.marks.ShapeMark;
import com.torsalor.bistudio.marks.ColorMarker;
import com.torsalor.bistudio.marks.SizeMark;
import com.torsalor.bistudio.marks.LegendFrame;
import com.torsalor.bistudio.model.BIDataModel;
import com.torsalor.bistudio.model.BIFieldMode;
import com.torsalor.bistudio.model.BIShape;
import com.torsalor.bistudio.model.FieldRole;
import com.torsalor.bistudio.model.ModelItem;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.GeoField;
import com.torsalor.bistudio.model.SplitField;
import com.torsalor.bistudio.model.ShelfStore;
import com.torsalor.bistudio.model.ChartFieldModel;
import com.torsalor.bistudio.model.FieldUtils;
import com.torsalor.bistudio.model.ChartSettings;
import com.torsalor.bistudio.model.CalculatedField;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;
import com.torsalor.bistudio.tableCalc.CalcFieldUtils;
import com.torsalor.common.FormulaCalculation;
import com.torsalor.library.desktop.utils.DateGrouping;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableModel;

import org.apache.commons.collections.CollectionUtils;

/**
 * Final BorderLayout panel whose only direct child is the deck layout's content pane, added at the
 * end of initComponents; every shelf, deck and card is reached through the fields below.
 */
public final class WorksheetPanel extends JPanel {

	/**
	 * Shared logger for replacement fields that cannot be found, deck bounds that fail to parse,
	 * failed mark restores and legend kinds that setLegendVisible cannot map.
	 */
	private static final AppLogger LOG = AppLogger.getInstance();

	private ChartEditor _window;
	private ChartView chartPanel;
	private DirtyPanel dirtyPanel;
	private JPanel cardPanel;
	private JPanel gridPanel;
	private FieldShelf columnsShelf;
	private FieldShelf rowsShelf;
	private FilterShelf filterShelf;
	private JPanel layoutPanel;
	private ChartHost model;
	/**
	 * Card last chosen through showGrid, showChart, showDirty, showCancelled or showError; it
	 * starts as null and prepareDirtyCard reads it to skip a new snapshot while the dirty card is
	 * already the active one.
	 */
	private String activeCard;
	private PivotTable pivotTable;
	private GridView gridView;
	private MarksDeckManager deckManager;
	private DeckLayout layoutManager;
	private DeckFrame colsFrame;
	private DeckFrame rowsFrame;
	private DeckFrame filterFrame;
	private DeckFrame marksFrame;
	private ParameterShelf parameterShelf;
	/**
	 * Maps an old legend, deck or display key to its latest renamed key; putRename creates it
	 * lazily, so it stays null until the first rename and every reader checks for null or passes
	 * it on as is.
	 */
	private Map<String, String> renamedFields;
	private FilterDeckManager filterDeck;
	/**
	 * Name of the card last passed to showCard, starting at "grid" to match the first card added;
	 * the width methods switch on it to decide which component to measure.
	 */
	private String visibleCard;
	TitleBox titleBox;
	private JPanel titleRow;
	/**
	 * Collects the worksheet's undoable edits; record adds to it and DashboardPane.bindUndo
	 * receives it with editRecorder.
	 */
	private final javax.swing.undo.UndoManager undo = new javax.swing.undo.UndoManager();
	/**
	 * Bound once as a field so the same Consumer instance is handed to DashboardPane.bindUndo and
	 * stays the same object for the panel's life.
	 */
	private final java.util.function.Consumer<StudioEvent> editRecorder = this::record;

	//------------------------------------------------------------------------/
	public WorksheetPanel( ChartEditor window, ChartHost cp, WorksheetPanel tab ) {
		// The order matters: _window must be set before setModel, because a null cp makes setModel
		// build a ChartHost from the window's data source, and setModel must run before
		// initComponents, which reads getModel throughout. Passing an existing panel as tab lets
		// the new panel inherit that panel's dirty-card snapshot instead of capturing its own.
		super();
		this.visibleCard = "grid"; //$NON-NLS-1$
		this.activeCard = null;
		_window = window;
		setModel( cp );
		initComponents();
		DashboardPane.bindUndo(this, undo, editRecorder);
		// tab.dirtyPanel is read directly, so tab must have finished its own construction; the
		// snapshot is copied only when tab had actually taken one.
		if((tab != null) && tab.dirtyPanel.snapshotTaken) {
			dirtyPanel.snapshotTaken = tab.dirtyPanel.snapshotTaken;
			dirtyPanel.snapshot = tab.dirtyPanel.snapshot;
		}
	}
	//------------------------------------------------------------------------/
	// undo of the edits posted on this worksheet (Ctrl+Z, Ctrl+Y while it is shown)
	private void record(StudioEvent event) {
		// Only edits of BIUndoableEdit type whose sheet is this panel's own sheet, compared by
		// identity, are recorded. The wrapper calls super first so AbstractUndoableEdit tracks the
		// done and undone state and rejects an undo or redo out of turn before the wrapped edit
		// runs.
		if (event instanceof BIUndoableEdit && ((BIUndoableEdit) event).getSheet() == getModel().getSheet()) {
			final BIUndoableEdit edit = (BIUndoableEdit) event;
			undo.addEdit(new javax.swing.undo.AbstractUndoableEdit() {
				public void undo() {
					super.undo();
					edit.undo();
				}

				public void redo() {
					super.redo();
					edit.redo();
				}
			});
		}
	}

	//------------------------------------------------------------------------/
	public final ChartEditor getWindow() {
		return _window;
	}
	//------------------------------------------------------------------------/
	public final JPanel getLayoutPanel() {
		return this.layoutPanel;
	}
	//------------------------------------------------------------------------/
	public final FieldShelf getColumnsShelf() {
		return this.columnsShelf;
	}
	//------------------------------------------------------------------------/
	public final FieldShelf getRowsShelf() {
		return this.rowsShelf;
	}
	//------------------------------------------------------------------------/
	public final FilterShelf getFilterShelf() {
		return this.filterShelf;
	}
	//------------------------------------------------------------------------/
	public final ParameterShelf getParameterShelf() {
		return this.parameterShelf;
	}
	//------------------------------------------------------------------------/
	public final FilterDeckManager getFilterDeck() {
		return filterDeck;
	}
	//------------------------------------------------------------------------/
	public final JPanel getCardPanel() {
		return cardPanel;
	}
	//------------------------------------------------------------------------/
	public final ChartView getChartPanel() {
		return chartPanel;
	}
	//------------------------------------------------------------------------/
	public final JPanel getDirtyContent() {
		return dirtyPanel.getContentPanel();
	}
	//------------------------------------------------------------------------/
	public final ShelfItem getColumnsShelfItems() {
		return getColumnsShelf().getShelfItem();
	}
	//------------------------------------------------------------------------/
	public final ShelfItem getRowsShelfItems() {
		return getRowsShelf().getShelfItem();
	}
	//------------------------------------------------------------------------/
	public final ShelfItem getFilterShelfItems() {
		return getFilterShelf().getShelfItem();
	}
	//------------------------------------------------------------------------/
	public final PivotTable getPivotTable() {
		return pivotTable;
	}
	//------------------------------------------------------------------------/
	public final void setModel(ChartHost cp) {
		// A null cp is replaced by a fresh ChartHost over the window's data source field model, so
		// callers can pass null but the window must already be set.
		this.model = cp == null ? new ChartHost(getWindow().getDataSource().getFieldModel()) : cp;
	}
	//------------------------------------------------------------------------/
	public final ChartHost getModel() {
		return model;
	}
	//------------------------------------------------------------------------/
	public final ChartFieldModel getMarkStore() {
		return model.getMarkModel();
	}
	//------------------------------------------------------------------------/
	public final ShelfStore getShelfStore() {
		return model.getShelfModel();
	}
	//------------------------------------------------------------------------/
	public final ChartSettings getSheetModel() {
		return model.getSettings();
	}
	//------------------------------------------------------------------------/
	public final Worksheet getSheet() {
		ChartHost op;
		// Null-safe: yields null instead of failing while no model is set.
		return (op = getModel()) == null ? null : op.getSheet();
	}
	//------------------------------------------------------------------------/
	public final DashboardManager getDashboard() {
		return getWindow().getDashboard();
	}
	//------------------------------------------------------------------------/
	private void initComponents() {
		// Builds every child component in dependency order: shelves first, because the grid view
		// is made from their header models, then the marks and filter decks, then the cards and
		// finally the title row. Each frame is registered under an area name that must match a
		// leaf of the layout tree created just below.
		setLayout( new BorderLayout() );
		ChartHost cp = getModel();
//--------------------------------------------------------------
// Layout Manager
		DeckLayout fl = LayoutFactory.getInstance().createLayout(new SplitLayoutNode(new StackLayoutNode(new LeafLayoutNode("filter"), new LeafLayoutNode("marks")),
		                              					  new StackLayoutNode(new LeafLayoutNode("cols"), new LeafLayoutNode("rows"), new LeafLayoutNode("main"))));
		// The tree splits a stack of the "filter" and "marks" leaves from a stack of "cols",
		// "rows" and "main"; each addArea call below targets one of these five names.
		layoutManager = fl;
		// The handler is given this panel so layout changes made by the user can be reported back
		// to it.
		fl.addLayoutListener(new LayoutChangeHandler(this));
//--------------------------------------------------------------
// Columns Shelf
		ColumnsFrame cd = new ColumnsFrame( this );
		cd.setCollapsible(true);
		// The shelf is created with the model and its frame, then bound to the model so the shelf
		// and the model's column list stay linked.
		ColumnsShelf cs = new ColumnsShelf(this, cp, cd);
		ShelfBinder.bind(model, cs);
		columnsShelf = cs;
		ShelfScrollPane comp = new ShelfScrollPane( cs, Orientation.HORIZONTAL, true );
		cd.getContentPane().add(comp, BorderLayout.CENTER);
		cd.setScrollable(true);
		fl.addArea(cd, "cols"); //$NON-NLS-1$
		colsFrame = cd;
		// The columns and rows shelves are registered in one ShelfGroup; the filter shelf is not
		// added to it.
		ShelfGroup pte = new ShelfGroup();
		pte.register(cs);
//--------------------------------------------------------------
// Rows Shelf
		RowsFrame rd = new RowsFrame(this);
		rd.setCollapsible(true);
		RowsShelf rs = new RowsShelf( this, cp, rd);
		// Rows use bindRows instead of the bind call used for the columns and filter shelves.
		ShelfBinder.bindRows(model, rs);
		rowsShelf = rs;
		rd.getContentPane().add(new ShelfScrollPane(rs, Orientation.HORIZONTAL, true), BorderLayout.CENTER);
		rd.setScrollable(true);
		fl.addArea(rd, "rows"); //$NON-NLS-1$
		rowsFrame = rd;
		pte.register(rs);
//--------------------------------------------------------------
// Marks Deck Manager
		JPanel mpn = new JPanel();
		mpn.setLayout( new BorderLayout() );
		// The marks manager receives the layout and an empty panel to fill, and is then registered
		// as a property change listener on the model so model changes reach the mark decks and
		// legends.
		deckManager = new MarksDeckManager(getWindow(), getModel(), fl, mpn);
		getModel().addPropertyChangeListener( deckManager );
		MarksFrame mpd = new MarksFrame( this );
		mpd.getContentPane().setLayout( new BorderLayout() );
		mpd.getContentPane().add( mpn, BorderLayout.CENTER );
		fl.addArea(mpd, "marks"); //$NON-NLS-1$
		marksFrame = mpd;
//--------------------------------------------------------------
// Filter Shelf
		filterDeck = new FilterDeckManager( this );
		FiltersFrame fpd = new FiltersFrame(this);
		FilterShelf fs = new FilterShelf(filterDeck);
		filterShelf = fs;
		ShelfBinder.bind(model, fs);
		fpd.getContentPane().add(new ShelfScrollPane(fs, Orientation.VERTICAL, true), BorderLayout.CENTER);
		fpd.setScrollable(true);
		fl.addArea(fpd, "filter"); //$NON-NLS-1$
		filterFrame = fpd;
		// The parameter shelf is created here but is not placed in the layout by this method.
		parameterShelf = new ParameterShelf( this );
//--------------------------------------------------------------
// Grid View
		JPanel gv = new JPanel( new BorderLayout() );
		// The grid view takes the rows and columns shelves' header models, so both shelves must
		// already exist at this point.
		gridView = GrayPalette.getInstance().createGridView( cp, rs.getHeaderModel(), cs.getHeaderModel() );
		gridView.addComponentListener( new GridResizeHandler(this) );
		pivotTable = gridView.getPivotTable();
		gridView.getScrollPane().setBackground(Color.WHITE);
		gv.add( gridView, BorderLayout.CENTER );
		gridPanel = gv;
//----------------
		cardPanel = new JPanel(new CardLayout());
		cardPanel.add(gv, "grid"); //$NON-NLS-1$
//----------------
		dirtyPanel = new DirtyPanel();
		cardPanel.add(dirtyPanel, "dirty"); //$NON-NLS-1$
//--------------------------------------------------------------
// Chart Panel
		if (getDashboard() != null) {
			chartPanel = getDashboard().createChartView();
			chartPanel.setBorder(new EmptyBorder(0, 0, 0, 2));
			chartPanel.setModel(cp);
			cardPanel.add(chartPanel, "chart"); //$NON-NLS-1$
			// The chart view listens to the model so model property changes reach it directly.
			cp.addPropertyChangeListener(chartPanel);
		}
//--------------------------------------------------------------
// Title Text Pane
		JPanel tb = new MainPanel(this, new BorderLayout());
		fl.addArea(tb, "main"); //$NON-NLS-1$
		titleBox = new TitleBox(getSheet());
		titleBox.getComponent().setBorder(new EmptyBorder(2, 4, 0, 4));
		titleRow = new TitleRowPanel(this, new FlowLayout(FlowLayout.LEADING, 0, 0), tb);
		titleRow.add(titleBox.getComponent());
		tb.add(titleRow, BorderLayout.NORTH);

		tb.add(cardPanel, BorderLayout.CENTER);

		// Only the layout's content pane is added to this panel; the frames live inside it.
		layoutPanel = fl.getContentPane();
		add( layoutPanel, BorderLayout.CENTER );
//--------------------------------------------------------------
		setTitleVisible(true,false);
		tb.addComponentListener( new MainResizeHandler(this) );
//--------------------------------------------------------------
	}
	//------------------------------------------------------------------------/
	public final Dimension getTitleRowSize() {
		return titleRow.getPreferredSize();
	}
	//------------------------------------------------------------------------/
	public final MarksDeckManager getDeckManager() {
		return deckManager;
	}
	//------------------------------------------------------------------------/
	protected final Component getVisibleCard() {
		// CardLayout keeps only the shown child visible, so the first visible child is the current
		// card; the result is null if the card panel has no visible child.
		Component c = null;
		for (Component next : getCardPanel().getComponents()) {
			if (next.isVisible()) {
				c = next;
				break;
			}
		}
		return c;
	}
	//------------------------------------------------------------------------/
	protected final boolean isCurrentCard(Component card) {
		Component current = getVisibleCard();
		// The null check makes a null card, for example a chartPanel that was never created,
		// report false instead of matching an empty result.
		return (current != null) && (current == card);
	}
	//------------------------------------------------------------------------/
	public final boolean isGridShown() {
		return isCurrentCard(gridPanel);
	}
	//------------------------------------------------------------------------/
	public final boolean isChartShown() {
		return isCurrentCard(chartPanel);
	}
	//------------------------------------------------------------------------/
	public final boolean isDirtyShown() {
		return isCurrentCard(dirtyPanel);
	}
	//------------------------------------------------------------------------/
	public final boolean isCancelledShown() {
		// True only when the dirty card is on screen and its state is Cancelled; an Error or Dirty
		// state on the same card gives false.
		if( dirtyPanel.state == DirtyState.Cancelled ) {
			if( isCurrentCard(dirtyPanel) ) {
				return true;
			}
		}
		return false;
	}
	//------------------------------------------------------------------------/
	public final void showGrid() {
		// showCard records visibleCard and this line records activeCard; both are set so later
		// prepareDirtyCard calls and width queries see the grid.
		showCard("grid"); //$NON-NLS-1$
		activeCard = "grid"; //$NON-NLS-1$
	}
	//------------------------------------------------------------------------/
	public final void showChart() {
		showCard("chart"); //$NON-NLS-1$
		activeCard = "chart"; //$NON-NLS-1$
		// chartPanel is null when the panel was built without a dashboard, so only the card switch
		// happens then.
		if (chartPanel != null) {
			chartPanel.display();
		}
	}
	//------------------------------------------------------------------------/
	public final void showDirty() {
		// prepareDirtyCard checks that activeCard is not yet "dirty", so it must run before
		// activeCard is changed below; the state is then reset to Dirty with stateShown cleared.
		prepareDirtyCard();
		dirtyPanel.stateShown = false;
		dirtyPanel.state = DirtyState.Dirty;
		showCard("dirty"); //$NON-NLS-1$
		activeCard = "dirty"; //$NON-NLS-1$
	}
	//------------------------------------------------------------------------/
	public final void showCancelled() {
		// Clearing the pending flag means the next showDirty captures a new snapshot instead of
		// reusing the one taken before the cancel.
		clearDirtyPending();
		dirtyPanel.state = DirtyState.Cancelled;
		showCard("dirty"); //$NON-NLS-1$
		activeCard = "dirty"; //$NON-NLS-1$
	}
	//------------------------------------------------------------------------/
	public final void showError() {
		// As with a cancel, the snapshot flag is cleared so a later showDirty starts from a fresh
		// capture.
		clearDirtyPending();
		dirtyPanel.state = DirtyState.Error;
		showCard("dirty"); //$NON-NLS-1$
		activeCard = "dirty"; //$NON-NLS-1$
	}
	//------------------------------------------------------------------------/
	private void showCard(String name) {
		// The cast relies on initComponents having given cardPanel a CardLayout.
		CardLayout cl = (CardLayout) cardPanel.getLayout();
		cl.show(cardPanel, name);
		visibleCard = name;
	}
	//------------------------------------------------------------------------/
	public final int getViewWidth() {
		// When the active view is a dashboard holding a view of this sheet, the width comes from
		// that view minus a fixed 26; otherwise it is the grid's width for the grid card, or the
		// chart panel's width minus 2. Example: a dashboard sheet view 500 pixels wide gives 474.
		EditorView in = getModel().getWindow().getActiveView();

		if (in.isDashboardView() && ((DashboardView)in).getModel().findSheetView(getSheet()) != null) {
			return ((DashboardView)in).getModel().findSheetView(getSheet()).getWidth() - 26;
		} else if (visibleCard.equals("grid")) { //$NON-NLS-1$
			return gridView.getWidth();
		} else {
			return chartPanel.getWidth()-2;
		}

	}
	//------------------------------------------------------------------------/
	public final int getViewContentWidth() {
		// Returns the width the content actually needs, bounded by the space it has, with a
		// separate rule for each card.
		EditorView in = getModel().getWindow().getActiveView();
		ChartView chart;

		switch (visibleCard) {
		case "grid": //$NON-NLS-1$
			// A vertical scroll bar takes width only while it is visible, so its width counts only
			// then.
			int vsbWidth = gridView.getScrollPane().getVerticalScrollBar().isVisible() ? gridView.getScrollPane().getVerticalScrollBar().getWidth() : 0;
			if (in.isDashboardView() && ((DashboardView)in).getModel().findSheetView(getSheet()) != null) {
				// With empty shelves the whole dashboard view width minus 26 is used; otherwise
				// the grid's preferred width is capped by it. Example: preferred 800 and view 500
				// give min(800, 474) = 474.
				if (hasEmptyShelves() && ((DashboardView)in).getModel().findSheetView(getSheet()) != null){
					return ((DashboardView)in).getModel().findSheetView(getSheet()).getWidth() - 26;
				} else {
					return (int) Math.min(gridView.getScrollPane().getPreferredSize().getWidth(), ((DashboardView)in).getModel().findSheetView(getSheet()).getWidth() - 26);
				}
			} else {
				// Outside a dashboard the preferred grid width is capped by the grid width less
				// any scroll bar: preferred 800, grid 600 and a 15-pixel bar give min(800, 585) =
				// 585.
				return (int) Math.min(gridView.getScrollPane().getPreferredSize().getWidth(), gridView.getWidth() - vsbWidth);
			}
		// In a dashboard chart the preferred chart width is used only when the chart is prepared
		// and the shelves are not empty; either way the result is at most the chart width minus
		// 20.
		case "chart":
			if (in.isDashboardView() && (chart = ((DashboardView)in).getChartView(getSheet())) != null) {
				if (chart.isPrepared() && !hasEmptyShelves()) {
					return (int) Math.min(chart.getPreferredChartWidth(), chart.getWidth() - 20);
				} else {
					return chart.getWidth() - 20;
				}
			} else if (hasEmptyShelves()) {
				return chartPanel.getWidth();
			} else {
				return (int) chartPanel.getPreferredChartWidth();
			}
		// The dirty card and any unknown card name share the default branch: the dashboard view
		// width minus 26, or the title component's width.
		case "dirty": //$NON-NLS-1$
		default:
			if (in.isDashboardView() && ((DashboardView)in).getModel().findSheetView(getSheet()) != null) {
				return ((DashboardView)in).getModel().findSheetView(getSheet()).getWidth() - 26;
			} else {
				return titleBox.getComponent().getWidth();
			}
		}
	}
	//------------------------------------------------------------------------/
	public final void refreshAll() {
		// A selected sheet in table view refreshes just its own pivot table; otherwise, when the
		// active view is a dashboard, refreshAll is called on the panel of every dashboard pane,
		// this one included.
		if (getModel().getSheet().isSelected()
				&& getModel().getSheet().getSettings().isTableView()) {
			getPivotTable().refreshView();
		} else {
			if (getWindow() != null && getWindow().getActiveView() != null && getWindow().getActiveView().isDashboardView()) {
				for (Object next : getWindow().getDashboardView().getModel().getPanes()) {
					DashboardPane dp = (DashboardPane) next;
					dp.getPanel().refreshAll();
				}
			}
		}
	}
	//------------------------------------------------------------------------/
	public final int getVisibleRowCount() {
		// Returns -1 unless the sheet's settings ask to fit the height; the height comes from the
		// dashboard chart view when one exists for this sheet, otherwise from the card panel.
		if (model != null && model.getSettings().isFitHeight()) {
			ChartView chart = null;
			if (getWindow().getActiveView().isDashboardView()) {
				chart = getWindow().getDashboardView().getChartView(getSheet());
			}
			float height = (chart != null) ? (float) chart.getHeight() : (float) cardPanel.getHeight();
			// This holds the pivot table's row count, and the division below uses it; zero rows
			// gives -1 so the division never runs.
			float rowHeight = getPivotTable().getRowCount();

			if (rowHeight == 0f) {
				return -1;
			}
			float hsbHeight = gridView.getScrollPane().getHorizontalScrollBar().isVisible() ? gridView.getScrollPane().getHorizontalScrollBar().getHeight() : 0;
			float gap = 10f;

			// Example: height 400, column header 30, no horizontal scroll bar and the 10-pixel gap
			// leave 400 - 40 = 360.
			float availableHeight = height - ((float) model.getSheet().getPanel().getPivotTable().getColumnHeader().getPreferredSize().height + hsbHeight + gap);

			// With 360 pixels and 12 rows this returns floor(360 / 12) = 30; a negative or tiny
			// space still returns at least 1.
			return Math.max((int)Math.floor(availableHeight / rowHeight), 1);
		}
		return -1;
	}
	//------------------------------------------------------------------------/
	public final int getVisibleColumnCount() {
		// Mirror of getVisibleRowCount for width: -1 unless fit-width is set, -1 for zero columns,
		// otherwise the space left after the row header, any vertical scroll bar and a 10-pixel
		// gap is divided by the column count.
		if (model != null && model.getSettings().isFitWidth()) {
			ChartView chart = null;
			if (getWindow().getActiveView().isDashboardView()) {
				chart = getWindow().getDashboardView().getChartView(getSheet());
			}
			float width = (chart != null) ? (float) chart.getWidth() : (float) cardPanel.getWidth();
			PivotTable table = model.getSheet().getPanel().getPivotTable();
			float rowWidth = table.getColumnCount();

			if (rowWidth == 0f) {
				return -1;
			}
			float vsbWidth = gridView.getScrollPane().getVerticalScrollBar().isVisible() ? gridView.getScrollPane().getVerticalScrollBar().getWidth() : 0;
			float gap = 10f;

			float availableWidth = width - ((float) table.getRowHeader().getPreferredSize().width + vsbWidth + gap);

			// Example: width 600, row header 80, a 15-pixel scroll bar and the gap leave 495; with
			// 5 columns the result is floor(495 / 5) = 99, and never less than 1.
			return Math.max((int)Math.floor(availableWidth / rowWidth), 1);
		}
		return -1;
	}
	//------------------------------------------------------------------------/
	/**
	 * Captures the snapshot for the dirty card unless the dirty card is
	 * already active or a snapshot was already taken.
	 */
	public final void prepareDirtyCard() {
		if (!"dirty".equals(activeCard) && !dirtyPanel.snapshotTaken) { //$NON-NLS-1$
			dirtyPanel.captureSnapshot( cardPanel );
		}
	}
	//------------------------------------------------------------------------/
	public final void clearDirtyPending() {
		// Only the flag is cleared; the stored snapshot stays until the next capture replaces it.
		dirtyPanel.snapshotTaken = false;
	}
	//------------------------------------------------------------------------/
	public final void addChartToDashboard(ChartView chart) {
		DashboardManager dash = getDashboard();
		if (dash != null) {
			// A null chart means this panel's own chart view; nothing happens when the window has
			// no dashboard.
			dash.addChart(getWindow(), (chart == null) ? chartPanel : chart);
		}
	}
	//------------------------------------------------------------------------/
	public final void removeChartFromDashboard(ChartView chart) {
		DashboardManager dash = getDashboard();
		if (dash != null) {
			dash.removeChart(getWindow(), (chart == null) ? chartPanel : chart);
		}
	}
	//------------------------------------------------------------------------/
	public final void refreshDashboard() {
		DashboardManager dash = getDashboard();
		if (dash != null) {
			// Refreshes this panel's own chart view on the dashboard, and only when a dashboard
			// exists.
			dash.refreshChart(getWindow(), chartPanel);
		}
	}
	//------------------------------------------------------------------------/
	public final boolean isChartOnDashboard() {
		DashboardManager dash = getDashboard();
		// Without a dashboard the answer is true, so callers treat a panel without a dashboard as
		// already placed.
		return (dash != null) ? dash.containsChart(chartPanel) : true;
	}
	//------------------------------------------------------------------------/
	public final void addFields(List<ModelItem> fields) {
		// Takes the given fields off every shelf, the marks and the parameter shelf. Only the
		// first element is checked, and cast to DataField, to decide whether the list belongs to
		// this model's data source; an empty list or a foreign source returns at once. Auto update
		// is off for the whole change, so the model recomputes once in restoreAutoUpdate.
		if (fields.isEmpty() || ((DataField) fields.get(0)).getDataSource() != getModel().getDataSource()) {
			return;
		}
		boolean autoUpdate = disableAutoUpdate();

		// The column, row and filter subsets are worked out before any removal, because the
		// removals below change what the shelf store would report.
		List<DataField> columns = getShelfStore().getColumnFields(fields);
		List<DataField> rows = getShelfStore().getRowFields(fields);
		List<DataField> filters = getShelfStore().getFilterFields(fields);

		// Referenced settings fields that are among the removed ones are narrowed to parameters,
		// and the references found for them are dropped after the shelves change.
		List<DataField> oldParams = getSheetModel().getReferencedFields();
		List<DataField> remainingParams = FieldUtils.intersect(oldParams, fields);

		List<ParameterField2> params = FieldUtils.filterByType(remainingParams, ParameterField2.class);
		List<ParameterField2> paramsToRemove = getSheetModel().collectReferences(params);

		// The shelf components get the subsets first, then the shelf store removes the same
		// fields.
		getColumnsShelf().applyFields(columns);
		getRowsShelf().applyFields(rows);
		getFilterShelf().applyFields(filters);

		getShelfStore().removeColumns(columns);
		getShelfStore().removeRows(rows);
		getShelfStore().removeFilters(filters);

		for (ModelItem next : fields) {
			if (next instanceof ParameterField2) {// remove overlapping
														// parameters
				removeParameter((ParameterField2) next);
			}
		}
		getSheetModel().removeReferences(paramsToRemove);
		getMarkStore().removeFields(fields);

		// After the removals every remaining field's column type is refreshed against the current
		// table model and calculated model.
		TableModel cat = getModel().getTableModel();
		CalculatedTableModel ctr = getModel().getCalculatedModel();
		// refresh column types
		for (DataField next : getModel().getAllFields()) {
			FieldUtils.refreshColumnType(next, ctr, cat);
		}

		// The decks are refreshed before auto update is restored, so the single update that
		// follows sees the new deck state.
		getDeckManager().refreshDecks();
		restoreAutoUpdate(autoUpdate);
		getWindow().updateToolbar();
	}
	//------------------------------------------------------------------------/
	public final Map<BIItemType, List<DataField>> getFieldsByType( List<DataField> list) {
		// A null or empty list gives an empty map; otherwise the map always has the four keys
		// Column, Row, Filter and Mark, each holding the matching subset, which may be empty.
		Map<BIItemType, List<DataField>> result = new HashMap<BIItemType, List<DataField>>();

		if (list != null && !list.isEmpty()) {
			result.put(BIItemType.Column, getShelfStore().getColumnFields(list));
			result.put(BIItemType.Row, getShelfStore().getRowFields(list));
			result.put(BIItemType.Filter, getShelfStore().getFilterFields(list));
			result.put(BIItemType.Mark, getMarkStore().getMarkFieldsOf(list));
		}
		return result;
	}
	//------------------------------------------------------------------------/
	public final DeckLayout getFieldLayout() {
		return layoutManager;
	}
	//------------------------------------------------------------------------/
	public final DeckFrame getColsFrame() {
		return colsFrame;
	}
	//------------------------------------------------------------------------/
	public final DeckFrame getRowsFrame() {
		return rowsFrame;
	}
	//------------------------------------------------------------------------/
	public final DeckFrame getFilterFrame() {
		return filterFrame;
	}
	//------------------------------------------------------------------------/
	public final DeckFrame getMarksFrame() {
		return marksFrame;
	}
	//------------------------------------------------------------------------/
	public final TitleBox getTitleBox() {
		return titleBox;
	}
	//------------------------------------------------------------------------/
	public final boolean isColsFrameShown() {
		return isFrameShown(getColsFrame());
	}
	//------------------------------------------------------------------------/
	public final boolean isRowsFrameShown() {
		return isFrameShown(getRowsFrame());
	}
	//------------------------------------------------------------------------/
	public final boolean isTitleVisible() {
		return titleBox.getComponent().isVisible();
	}
	//------------------------------------------------------------------------/
	public final void setTitleVisible(final boolean visible, final boolean command) {
		// The title component's visibility changes at once. Only with command true is a
		// TitleVisibilityCommand posted and the model marked modified, so internal callers can
		// toggle it without creating an edit.
		titleBox.getComponent().setVisible(visible);
		this.revalidate();
		if (command) {
			TitleVisibilityCommand post = new TitleVisibilityCommand(getSheet(), visible);
			post.post();
			getModel().markModified();
		}
	}
	//------------------------------------------------------------------------/
	public final boolean isFilterFrameShown() {
		return isFrameShown(getFilterFrame());
	}
	//------------------------------------------------------------------------/
	public final boolean isMarksFrameShown() {
		return isFrameShown(getMarksFrame());
	}
	//------------------------------------------------------------------------/
	public final boolean isFrameShown(Component frame) {
		// A frame counts as shown when the deck layout contains it, whether or not it is scrolled
		// into view.
		return getFieldLayout().contains(frame);
	}
	//------------------------------------------------------------------------/
	public final void addDeck(DeckComponent f) {
		// The deck's removed flag in the marks manager is cleared by name before adding, matching
		// removeDeck, which sets it.
		if (f != null) {
			getDeckManager().setDeckRemoved(f.getName(), false);
		}
		addDeckAt(f, DeckLayout.DEFAULT_POSITION);
	}
	//------------------------------------------------------------------------/
	public final void addColsFrame() {
		addDeckAt(getColsFrame(), DeckLayout.SHELF_POSITION);
	}
	//------------------------------------------------------------------------/
	public final void addRowsFrame() {
		addDeckAt(getRowsFrame(), DeckLayout.SHELF_POSITION);
	}
	//------------------------------------------------------------------------/
	public final void addFilterFrame() {
		addDeckAt(getFilterFrame(), DeckLayout.DEFAULT_POSITION);
	}
	//------------------------------------------------------------------------/
	public final void addMarksFrame() {
		addDeckAt(getMarksFrame(), DeckLayout.DEFAULT_POSITION);
	}
	//------------------------------------------------------------------------/
	private void addDeckAt(DeckComponent f, Object pos) {
		// No-op for a null deck or one already in the layout, so repeated calls do not add it
		// twice.
		if (f != null && !isFrameShown(f)) {
			getFieldLayout().add(f, pos);
			refreshLayout();
		}
	}
	//------------------------------------------------------------------------/
	private void addFilterItemsToDeck() {
		// Creates a filter deck for each filter item, whereas addFiltersToDeck only updates the
		// existing decks for those items.
		List<DataField> fields = getShelfStore().getFilterItems();

		for (DataField next : fields) {
			getFilterDeck().addFilterDeck(next);
		}
	}
	//------------------------------------------------------------------------/
	protected final void refreshLayout() {
		// revalidate recomputes the layout and repaint redraws the pane after a frame was added or
		// removed.
		getFieldLayout().getContentPane().revalidate();
		getFieldLayout().getContentPane().repaint();
	}
	//------------------------------------------------------------------------/
	public final void removeColsFrame() {
		removeDeck(getColsFrame());
	}
	//------------------------------------------------------------------------/
	public final void removeRowsFrame() {
		removeDeck(getRowsFrame());
	}
	//------------------------------------------------------------------------/
	public final void removeFilterFrame() {
		removeDeck(getFilterFrame());
	}
	//------------------------------------------------------------------------/
	public final void removeMarksFrame() {
		removeDeck(getMarksFrame());
	}
	//------------------------------------------------------------------------/
	public final void removeDeck(DeckComponent f) {
		// Only a deck that is currently in the layout is removed and flagged as removed in the
		// marks manager, so removing twice has no further effect.
		if (f != null && isFrameShown(f)) {
			getFieldLayout().remove(f);
			getDeckManager().setDeckRemoved(f.getName(), true);
			refreshLayout();
		}
	}
	//------------------------------------------------------------------------/
	private void addFiltersToDeck() {
		List<DataField> fields = getShelfStore().getFilterItems();

		for (DataField next : fields) {
			filterDeck.updateFilterDeck(next);
		}
	}
	//------------------------------------------------------------------------/
	public final boolean isColumnsShelfEmpty() {
		return getColumnsShelf().isEmpty();
	}
	//------------------------------------------------------------------------/
	public final boolean isRowsShelfEmpty() {
		return getRowsShelf().isEmpty();
	}
	//------------------------------------------------------------------------/
	public final boolean isFilterShelfEmpty() {
		return getFilterShelf().isEmpty();
	}
	//------------------------------------------------------------------------/
	public final boolean isMarksEmpty() {
		// The cast selects the List overload of getMarkFields for the null argument.
		return getMarkStore().getMarkFields((List<DataField>) null).isEmpty();
	}
	//------------------------------------------------------------------------/
	public final boolean isParameterShelfEmpty() {
		// True when the parameter shelf holds no parameters.
		return (getParameterShelf().size() == 0);
	}
	//------------------------------------------------------------------------/
	public final boolean isTitleDefault() {
		return getSheet().getSheetTitle().isDefault();
	}
	//------------------------------------------------------------------------/
	public final boolean isShelvesEmpty() {
		return isColumnsShelfEmpty() && isRowsShelfEmpty() && isFilterShelfEmpty() &&
				isMarksEmpty() && isParameterShelfEmpty();
	}
	//------------------------------------------------------------------------/
	private boolean hasEmptyShelves() {
		// Besides all shelves and marks being empty, the sheet also counts as empty when a marks
		// layout has no result columns, or when any other layout has no result rows; the width
		// methods use this to fall back to the full available width.
		boolean empty = isColumnsShelfEmpty() && isRowsShelfEmpty() && isFilterShelfEmpty() &&
				isMarksEmpty() && isParameterShelfEmpty();
		if (empty || (getModel().isMarksLayout() && getModel().getResultModel().getColumnCount() == 0)) {
			return true;
		}
		return !getModel().isMarksLayout() && (getModel().getResultModel().getRowCount() == 0);
	}
	//------------------------------------------------------------------------/
	// Commands
	//------------------------------------------------------------------------/
	public final void setColumnsShelfEnabled(boolean b) {
		setShelfEnabled(getColumnsShelf(), b);
	}
	//------------------------------------------------------------------------/
	public final void setRowsShelfEnabled(boolean b) {
		setShelfEnabled(getRowsShelf(), b);
	}
	//------------------------------------------------------------------------/
	public final void setFilterShelfEnabled(boolean b) {
		setShelfEnabled(getFilterShelf(), b);
	}
	//------------------------------------------------------------------------/
	public final void resetSheetState() {
		getModel().clearState();
	}
	//------------------------------------------------------------------------/
	public final void clearParameters() {
		getParameterShelf().clear();
	}
	//------------------------------------------------------------------------/
	private void setShelfEnabled(ShelfComponent shelf, boolean b) {
		// A null shelf is ignored, so these setters are safe to call before the shelves exist.
		if (shelf != null) {
			shelf.setShelfEnabled(b);
		}
	}
	//------------------------------------------------------------------------/
	public final void resetSheet() {
		// Returns the sheet to a blank state with auto update off, so the model recomputes once.
		// Totals, labels, tooltips, reference lines and annotations are switched off first, then
		// the pivot state is cleared, the shelves disabled, the model state and parameters
		// cleared. The title reset and selection reset follow after auto update is restored, and
		// the title reset is not undoable.
		boolean auto = disableAutoUpdate();

		getModel().setColumnTotalsShown(false, false);
		getModel().setRowTotalsShown(false, false);
		getSheetModel().setShowDataLabels(false);
		getSheetModel().setShowMarkLabels(false);
		getSheetModel().setShowTooltips(false);
		getSheetModel().setShowReferenceLines(false);
		getSheetModel().clearReferenceLines();
		getSheetModel().clearAnnotations();
		getWindow().updateToolbar();

		clearPivotState();

		// refresh-shelves
		setColumnsShelfEnabled(false);
		setRowsShelfEnabled(false);
		setFilterShelfEnabled(false);
		resetSheetState();
		clearParameters();

		restoreAutoUpdate(auto);
		resetTitle(false);
		getSheetModel().getSelection().reset();
	}
	//------------------------------------------------------------------------/
	public final void clearPivotState() {
		getPivotTable().clearState();
	}
	//------------------------------------------------------------------------/
	public final void reapplyModel() {
		// Reapplies the model with auto update held off, so the update fires once when it is
		// restored.
		boolean auto = disableAutoUpdate();
		getModel().reapply();
		restoreAutoUpdate(auto);
	}
	//------------------------------------------------------------------------/
	public final void rebuildLayout() {
		// Resets the layout, then removes and re-adds the filter, marks, columns and rows frames
		// so they return to their default and shelf positions. The filter decks are updated before
		// the frames are removed, and new filter decks are added only at the end, after the mark
		// decks' visibility has been synced.
		layoutManager.reset();
		//
		removeFilterFrame();
		addFiltersToDeck();
		removeMarksFrame();
		removeColsFrame();
		removeRowsFrame();
		clearParameters();
		addFilterFrame();
		addMarksFrame();
		//
		addColsFrame();
		addRowsFrame();
		syncDeckVisibility();
		//
		addFilterItemsToDeck();
	}
	//------------------------------------------------------------------------/
	public final boolean isModelReady() {
		return getModel().isReady();
	}
	//------------------------------------------------------------------------/
	private void syncDeckVisibility() {
		// A deck that reports visible is toggled twice, ending in its original state after a full
		// cycle; an active but hidden deck has its frame's removed flag cleared and is toggled
		// once; any other deck, and any null entry, is skipped.
		for (final MarkDeck next : deckManager.getDecks()) {
			if (next == null) {
				continue;
			}
			if (next.isDeckVisible()) {
				next.toggle();
			} else if (next.isActive()) {
				final ThemeColors ed = next.getFrame();
				if (ed != null) {
					getDeckManager().setDeckRemoved(ed.getName(), false);
				}
			} else {
				continue;
			}
			next.toggle();
		}
	}
	//------------------------------------------------------------------------/
	// Marks Deck Management
	//------------------------------------------------------------------------/
	public final ColorMarker getColorDeck() {
		// The loop does not stop at a match, so with several color decks the last one wins; null
		// means none exists. The size and shape getters below work the same way.
		ColorMarker cmd = null;
		for (MarkDeck next : deckManager.getMarkDecks()) {
			if (next instanceof ColorMarker) {
				cmd = (ColorMarker) next;
			}
		}
		return cmd;
	}
	//------------------------------------------------------------------------/
	public final SizeMark getSizeDeck() {
		SizeMark smd = null;
		for (MarkDeck next : deckManager.getMarkDecks()) {
			if (next instanceof SizeMark) {
				smd = (SizeMark) next;
			}
		}
		return smd;
	}
	//------------------------------------------------------------------------/
	private ShapeMark getShapeDeck() {
		ShapeMark smd = null;
		for (MarkDeck next : deckManager.getMarkDecks()) {
			if (next instanceof ShapeMark) {
				smd = (ShapeMark) next;
			}
		}
		return smd;
	}
	//------------------------------------------------------------------------/
	public final boolean isMarkShown(DataField field, BIItemType type) {
		return isFrameShown(getLegendFor(field, type));
	}
	//------------------------------------------------------------------------/
	public final DeckComponent getLegendFor(DataField f, BIItemType type) {
		// The legend is looked up by the caption built for the field and mark type; any type other
		// than the three mark types gives null.
		LegendFrame frame = null;
		if (type == BIItemType.ColorMark) {
			String caption = ColorMarker.getColorTitle(getModel(), f);
			frame = deckManager.findLegend(caption);
		} else if (type == BIItemType.ShapeMark) {
			String caption = ShapeMark.getShapeTitle(getModel(), f);
			frame = deckManager.findLegend(caption);
		} else if (type == BIItemType.SizeMark) {
			String caption = SizeMark.getSizeTitle(getModel(), f);
			frame = deckManager.findLegend(caption);
		}
		return frame;
	}
	//------------------------------------------------------------------------/
	public final DataField findFieldForLegend(DeckComponent decor, BIItemType type) {
		// Chooses the hidden-field role for the mark type, then returns the first field whose
		// legend, found by caption, is the very same object as decor. Any type other than color or
		// shape builds its caption with the size title; null means no field matched.
		List<DataField> fields = getMarkStore().getFieldsOfKind(
				(type == BIItemType.ColorMark) ? FieldRole.HIDDEN_COLOR_FIELD
						: (type == BIItemType.ShapeMark) ? FieldRole.HIDDEN_SHAPE_FIELD
								: (type == BIItemType.SizeMark) ? FieldRole.HIDDEN_SIZE_FIELD : null);
		for (DataField next : fields) {
			String caption = (type == BIItemType.ColorMark) ? ColorMarker.getColorTitle(
					getModel(), next) : (type == BIItemType.ShapeMark) ? ShapeMark
							.getShapeTitle(getModel(), next) : SizeMark
									.getSizeTitle(getModel(), next);
			if( decor == deckManager.findLegend(caption) ){
				return next;
			}
		}
		return null;
	}
	//------------------------------------------------------------------------/
	public final List<LegendFrame> getLegendsByKind(LegendKind type) {
		// Returns a new list, so callers can change it without touching the marks manager's legend
		// list.
		List<LegendFrame> legends = new ArrayList<LegendFrame>();
		List<LegendFrame> list = deckManager.getLegends();
		for (LegendFrame next : list) {
			if (next.getKind() == type) {
				legends.add(next);
			}
		}
		return legends;
	}
	//------------------------------------------------------------------------/
	// Hidden Color Shelf
	//------------------------------------------------------------------------/
	public final List<DataField> getHiddenColorFields() {
		// This getter and the three below run the same query: the mark store's fields with the
		// HIDDEN_COLOR_FIELD role.
		return getMarkStore().getFieldsOfKind(FieldRole.HIDDEN_COLOR_FIELD);
	}
	//------------------------------------------------------------------------/
	public final List<DataField> getHiddenColorItems() {
		return getMarkStore().getFieldsOfKind(FieldRole.HIDDEN_COLOR_FIELD);
	}
	//------------------------------------------------------------------------/
	public final List<DataField> getHiddenColorValues() {
		return getMarkStore().getFieldsOfKind(FieldRole.HIDDEN_COLOR_FIELD);
	}
	//------------------------------------------------------------------------/
	public final List<DataField> getColorHiddenFields() {
		return getMarkStore().getFieldsOfKind(FieldRole.HIDDEN_COLOR_FIELD);
	}
	//------------------------------------------------------------------------/
	public final boolean isColorMarkField(DataField field) {
		// Asks the mark store whether the field is visible as a color mark; the shape and size
		// checks below work the same way.
		return getMarkStore().isMarkVisible(field, BIItemType.ColorMark);
	}
	//------------------------------------------------------------------------/
	// Hidden Shape Shelf
	//------------------------------------------------------------------------/
	public final List<DataField> getHiddenShapeFields() {
		// This getter and the three other shape getters run the same query for the
		// HIDDEN_SHAPE_FIELD role.
		return getMarkStore().getFieldsOfKind(FieldRole.HIDDEN_SHAPE_FIELD);
	}
	//------------------------------------------------------------------------/
	public final List<DataField> getHiddenShapeItems() {
		return getMarkStore().getFieldsOfKind(FieldRole.HIDDEN_SHAPE_FIELD);
	}
	//------------------------------------------------------------------------/
	public final boolean isHiddenShapeField(DataField field) {
		// A null field is never reported as a hidden shape field.
		return (field != null) && getHiddenShapeItems().contains(field);
	}
	//------------------------------------------------------------------------/
	public final List<DataField> getShapeHiddenFields() {
		return getMarkStore().getFieldsOfKind(FieldRole.HIDDEN_SHAPE_FIELD);
	}
	//------------------------------------------------------------------------/
	public final List<DataField> getShapeHiddenValues() {
		return getMarkStore().getFieldsOfKind(FieldRole.HIDDEN_SHAPE_FIELD);
	}
	//------------------------------------------------------------------------/
	public final boolean isShapeMarkField(DataField field) {
		return getMarkStore().isMarkVisible(field, BIItemType.ShapeMark);
	}
	//------------------------------------------------------------------------/
	// Hidden Size Shelf
	//------------------------------------------------------------------------/
	public final List<DataField> getHiddenSizeFields() {
		// This getter and the three other size getters run the same query for the
		// HIDDEN_SIZE_FIELD role.
		return getMarkStore().getFieldsOfKind(FieldRole.HIDDEN_SIZE_FIELD);
	}
	//------------------------------------------------------------------------/
	public final List<DataField> getHiddenSizeItems() {
		return getMarkStore().getFieldsOfKind(FieldRole.HIDDEN_SIZE_FIELD);
	}
	//------------------------------------------------------------------------/
	public final boolean isSizeMarkField(DataField field) {
		return getMarkStore().isMarkVisible(field, BIItemType.SizeMark);
	}
	//------------------------------------------------------------------------/
	public final List<DataField> getSizeHiddenFields() {
		return getMarkStore().getFieldsOfKind(FieldRole.HIDDEN_SIZE_FIELD);
	}
	//------------------------------------------------------------------------/
	public final List<DataField> getSizeHiddenValues() {
		return getMarkStore().getFieldsOfKind(FieldRole.HIDDEN_SIZE_FIELD);
	}
	//------------------------------------------------------------------------/
	public final boolean isParameterInShelf(ParameterField2 param) {
		// Membership is decided by parameter name, so two distinct parameter objects with the same
		// name count as the same entry; a null parameter is never in the shelf.
		return isParameterNamed(param == null ? null : param.getName());
	}
	//------------------------------------------------------------------------/
	public final boolean isParameterNamed(String name) {
		if (name == null) {
			return false;
		}
		return getParameterShelf().containsParameter(name);
	}
	//------------------------------------------------------------------------/
	public final void addParameter(ParameterField2 param) {
		// Guarded by name, so adding a parameter that is already on the shelf, or a null one, does
		// nothing; removeParameter below is guarded the same way.
		if (param != null && !isParameterInShelf(param)) {
			getParameterShelf().addParameter(param);
		}
	}
	//------------------------------------------------------------------------/
	public final void removeParameter(ParameterField2 param) {
		if (param != null && isParameterInShelf(param)) {
			getParameterShelf().removeParameter(param);
		}
	}
	//------------------------------------------------------------------------/
	public final void applyParameters(List<ParameterField2> params, boolean add) {
		// Passing permanent true posts an undoable command; the silent variant below changes the
		// shelf without a command. Both refresh the toolbar when a window exists.
		updateParameters(params, add, true);
		if (_window != null) {
			_window.updateToolbar();
		}
	}
	//------------------------------------------------------------------------/
	public final void applyParametersSilently(List<ParameterField2> params, boolean add) {
		updateParameters(params, add, false);
		if (_window != null) {
			_window.updateToolbar();
		}
	}
	//------------------------------------------------------------------------/
	public final void refreshToolbar() {
		getWindow().updateToolbar();
	}
	//------------------------------------------------------------------------/
	// Filter Deck
	//------------------------------------------------------------------------/
	public final void resetFilterDeck() {
		if (filterDeck != null) {
			filterDeck.reset();
		}
	}
	//------------------------------------------------------------------------/
	private void updateParameters(List<ParameterField2> params, boolean add,
			boolean permanent) {
		// Null or empty input does nothing. Only parameters whose presence differs from the
		// requested one are acted on: with add true, a list of A, already on the shelf, and B, not
		// on it, gives a target of just B.
		if (params == null || params.isEmpty()) {
			return;
		}
		List<ParameterField2> target = new ArrayList<ParameterField2>();
		for (ParameterField2 next : params) {
			if (isParameterInShelf(next) != add) {
				target.add(next);
			}
		}
		if (!target.isEmpty()) {
			UndoableCommand upc = null;
			if (permanent) {
				// The command kind depends on the first parameter of the full list, not of the
				// target: one the model can type gets a ParameterShelfCommand, otherwise a
				// ParameterCommand over the current data source's field model.
				BIItemType type = getModel().getItemType(params.get(0));
				if (type != null) {
					upc = new ParameterShelfCommand(getModel(), type, target, add);
				} else {
					upc = new ParameterCommand(getWindow().getCurrentDataSource().getFieldModel(), target, add);
				}
			}
			// The command is created before the shelf changes and posted after them.
			for (ParameterField2 next : target) {
				if (add) {
					addParameter(next);
				} else {
					removeParameter(next);
				}
			}
			if (upc != null) {
				upc.post();
			}
		}
	}
	//------------------------------------------------------------------------/
	// Model Commands
	//------------------------------------------------------------------------/
	public final boolean disableAutoUpdate() {
		// Returns the previous setting so the caller can restore it. restoreAutoUpdate also fires
		// an update, while setAutoUpdate2 only resets the flag.
		boolean auto = getModel().isAutoUpdate();
		getModel().setAutoUpdate(false);
		return auto;
	}
	//------------------------------------------------------------------------/
	private void restoreAutoUpdate(boolean auto) {
		getModel().setAutoUpdate(auto);
		getModel().fireUpdate(false);
	}
	//------------------------------------------------------------------------/
	public final void setAutoUpdate2(boolean b) {
		getModel().setAutoUpdate(b);
	}
	//------------------------------------------------------------------------/
	public final void replaceFields( List<DataField> oldFields, List<DataField> newFields ) {
		// Null lists become empty lists, and an empty old list returns before auto update is
		// touched.
		List<DataField> oldf = (oldFields != null) ? oldFields : new ArrayList<DataField>();
		List<DataField> newf = (newFields != null) ? newFields : new ArrayList<DataField>();

		if (oldf.isEmpty()) { return; }

		boolean auto = disableAutoUpdate();

		// Rows and columns are rewritten in place. Filters pass true as the preview argument, so
		// matching filter items are collected as duplicates and then removed from the filter
		// store, not rewritten.
		replaceFieldsOfType(oldf, newf, getShelfStore().getRowItems(), BIItemType.Row, false);
		replaceFieldsOfType(oldf, newf, getShelfStore().getColumnItems(), BIItemType.Column, false);
		replaceFieldsOfType(oldf, newf, getShelfStore().getFilterItems(), BIItemType.Filter, true);
		// Marks are replaced one field at a time and committed together at the end.
		replaceMarkFields(oldf, newf, true);

		pruneParameters(oldf, newf);

		// The flag is restored without firing an update; the parameter shelf then sees the new
		// fields.
		setAutoUpdate2(auto);
		parameterShelf.replaceFields(newf);
	}
	//------------------------------------------------------------------------/
	private void pruneParameters(List<DataField> oldf,	List<DataField> newf) {
		// Parameters that stay referenced, those found in both the sheet's references and the new
		// fields, are compared with each old parameter. Any whose data type differs from an old
		// one is dropped together with its references; a parameter may be listed once per
		// mismatching old parameter.
		List<DataField> calcs = getSheetModel().getReferencedFields();
		List<DataField> calcParams = FieldUtils.intersect(calcs, newf);

		List<ParameterField2> oldParams = FieldUtils.filterByType(calcParams, ParameterField2.class);
		List<ParameterField2> paramRemove = new LinkedList<ParameterField2>();
		for (ParameterField2 xp : oldParams) {
			for (DataField gd : oldf) {
				if (gd instanceof ParameterField2) {
					ParameterField2 np = (ParameterField2) gd;
					if (!ParameterUtils.sameType(xp.getDataType(), np.getDataType())) {
						paramRemove.add(xp);
					}
				}
			}
		}
		if (paramRemove.isEmpty()) {
			return;
		}
		getSheetModel().removeReferences(getSheetModel().collectReferences(paramRemove));
	}
	//------------------------------------------------------------------------/
	/**
	 * @param oldFields list of old-fields
	 * @param newFields list of new-fields
	 * @return category to list of replaceable-fields
	 */
	public final Map<BIItemType, List<DataField>> previewReplacement(List<DataField> oldFields, List<DataField> newFields) {

		// Works on the same shelf lists in preview mode without permanent changes, so the items
		// that would be affected are only collected; each map entry holds the matching items for
		// its shelf. Null or empty inputs give an empty map.
		Map<BIItemType, List<DataField>> result = new HashMap<BIItemType, List<DataField>>();

		if (oldFields != null && newFields != null && !oldFields.isEmpty()) {
			List<DataField> fields;
			fields = applyFieldReplacement(oldFields, newFields, getShelfStore().getRowItems(), BIItemType.Row, true, false);
			result.put(BIItemType.Row, fields);
			fields = applyFieldReplacement(oldFields, newFields, getShelfStore().getColumnItems(), BIItemType.Column, true, false);
			result.put(BIItemType.Column, fields);
			fields = applyFieldReplacement(oldFields, newFields, getShelfStore().getFilterItems(), BIItemType.Filter, true, false);
			result.put(BIItemType.Filter, fields);
			List<DataField> marks = getMarkStore().getMarkFields((List<DataField>) null);
			// Missing mark fields give an empty list for the Mark key, so the map has all four
			// keys whenever the inputs are usable.
			fields = (marks != null) ? applyFieldReplacement(oldFields, newFields, marks, BIItemType.Mark, true, false) : new ArrayList<DataField>();
			result.put(BIItemType.Mark, fields);
		}
		return result;
	}
	//------------------------------------------------------------------------/
	private List<DataField> replaceMarkFields(List<DataField> oldFields, List<DataField> newFields, boolean permanent) {
		// Each mark is passed as a one-element list, so a match touches only that mark;
		// commitMarks runs once after all of them and only when marks existed.
		List<DataField> dups = new ArrayList<DataField>();
		List<DataField> oldMarks = getMarkStore().getMarkFields((List<DataField>) null);

		if (oldMarks != null && !oldMarks.isEmpty()) {
			for (DataField next : oldMarks) {
				List<DataField> temp = new ArrayList<DataField>();
				temp.add(next);
				dups.addAll(applyFieldReplacement(oldFields, newFields, temp, BIItemType.Mark, false, permanent));
			}
			getMarkStore().commitMarks();
		}
		return dups;
	}
	//------------------------------------------------------------------------/
	private List<DataField> replaceFieldsOfType(List<DataField> oldFields,
			List<DataField> newFields, List<DataField> items, BIItemType type,
			boolean reuse) {
		// The reuse flag is passed on as the preview argument, so reuse true collects matches for
		// removal instead of rewriting them.
		return applyFieldReplacement(oldFields, newFields, items, type, reuse, true);
	}
	//------------------------------------------------------------------------/
	private List<DataField> applyFieldReplacement(List<DataField> oldFields,
			List<DataField> newFields, List<DataField> items, BIItemType type,
			boolean preview, boolean permanent) {
		// For each old field the replacement is found by name in newFields; a missing replacement
		// is logged and skipped. Every item matching the replacement is either collected as a
		// duplicate in preview mode, or rewritten in place when permanent. After the loop
		// permanent duplicates leave their shelf, or are added back as marks, and a measure or
		// dimension role flip refreshes the shelf.
		List<DataField> duplicates = new ArrayList<DataField>();
		boolean removed = false;

		for (int i = 0; i < oldFields.size(); i++) {
			DataField current = oldFields.get(i);
			String currentName = current.getName();
			DataField new_field = FieldUtils.findByName(currentName, newFields);

			if (new_field == null) {
				LOG.error("Data type change - change field name=[" + currentName + "] not found"); //$NON-NLS-1$
				continue;
			}
			boolean dirty = false;

			if (preview) {
				dirty = true;
			}
			for (int j = 0; j < items.size(); j++) {
				DataField item = items.get(j);

				// See isRenamedMatch: same name with a different column class, or a calculated
				// filter field that the replacement refers to.
				if (isRenamedMatch(type, item, new_field)) {
					if (dirty) {
						duplicates.add(item);
					} else if (permanent) {
						// Mark items are taken out of the mark store before they are rewritten;
						// replaceMarkFields commits the marks afterwards.
						if( type.isMarkType() ){
							getMarkStore().removeMark(item);
						}
						// The key is taken before the item changes, so recordRename can map the
						// old legend key to the new one.
						String legendKey = getLegendKey(item, type);
						if( item.isParameter() && new_field.isParameter() ){
							ParameterField2 xpi = (ParameterField2)item;
							ParameterField2 xpn = (ParameterField2)new_field;
							// A parameter item takes the replacement's column index and
							// definition. On a row or column shelf, a role flip between measure
							// and dimension sets removed, which refreshes the whole shelf after
							// the loop.
							xpi.setColumnIndex(xpn.getColumnIndex());
							xpi.copyFrom( xpn );
							if ((type == BIItemType.Row) || (type == BIItemType.Column)) {
								if ((current.isMeasureRole() && new_field.isDimensionRole()) ||
									(current.isDimensionRole() && new_field.isMeasureRole())){
									removed = true;
								}
								// When the old field was not discrete and the item now is, the
								// item is replaced by itself under the shelf type, so the shelf
								// store handles it again with its new mode.
								if (!current.isDiscrete() && xpi.isDiscrete()){
									getShelfStore().replaceItem(xpi, xpi, type);
								}
							}
						} else {
							// Example: if the old field did not prefer discrete, the new one does
							// and the item is continuous, the item becomes discrete; the reverse
							// rule switches a discrete item to continuous.
							item.copyDefinition(new_field);
							if( !current.prefersDiscrete() && new_field.prefersDiscrete() && item.isContinuous() ){
								item.setMode(BIFieldMode.Discrete);
							}
							if( !current.prefersContinuous() && new_field.prefersContinuous() && item.isDiscrete() ){
								item.setMode(BIFieldMode.Continuous);
							}
							// A field that became a date gets the model's default date grouping;
							// one that stopped being a date loses its grouping.
							if( !current.isDate() && new_field.isDate() ){
								getModel().applyDefaultDateGrouping(item);
							} else if( current.isDate() && !new_field.isDate() ){
								item.setDateGrouping((DateGrouping)null);
							}
						}
						// Continuous items whose column's SQL type code is 102 get the model's
						// default aggregation again.
						if( item.isContinuous() && item.getColumnInfo().getSqlType() == 102 ){
							item.setAggregationRule( getModel().getDefaultAggregation(item) );
						}
						// A field that newly prefers discrete loses its format, so the old numeric
						// format is not applied to it.
						if( !current.prefersDiscrete() && new_field.prefersDiscrete() ){
							item.setFieldFormat(null);
						}
						// Any geo information is cleared and marked unresolved, so it is looked up
						// again for the new definition.
						if( item.getGeoInfo() != null ){
							item.setGeoResolved(false);
							item.clearGeoInfo();
						}
						item.setExpression(new_field.getExpression());
						item.setExpressionSource(new_field.getExpressionSource());
						item.setComment(new_field.getComment());
						recordRename(legendKey,getLegendKey(item, type));
					}
				}
			}
		}
		// Runs on every call, previews included, so legends whose rename completed in this pass
		// are removed.
		removeRenamedLegends();
		if (permanent) {
			// Duplicates leave the row, column or filter store, while for marks they are added
			// back to the mark store.
			if (!duplicates.isEmpty()) {
				switch (type) {
				case Row:
					getShelfStore().removeRows(duplicates);
					break;
				case Column:
					getShelfStore().removeColumns(duplicates);
					break;
				case Filter:
					getShelfStore().removeFilters(duplicates);
					break;
				case Mark:
					getMarkStore().addMarks(duplicates);
					break;
				default:
					break;
				}
			}
			if (removed){
				getShelfStore().refreshShelf(type);
			}
		}
		return duplicates;
	}
	//------------------------------------------------------------------------/
	private void removeRenamedLegends() {
		// For each recorded rename where both the old and the new legend exist, the old legend is
		// removed and the entry dropped. Renames whose new legend does not exist yet stay in the
		// map for a later call. Keys are collected first, because removing from a HashMap while
		// iterating its key set would throw ConcurrentModificationException.
		if (renamedFields != null && !renamedFields.isEmpty()) {
			HashSet<String> finished = new HashSet<String>();
			for (String next : renamedFields.keySet()) {
				LegendFrame oldFrame = deckManager.findLegend(next);
				LegendFrame newFrame = deckManager.findLegend(renamedFields.get(next));
				if (oldFrame != null && newFrame != null) {
					deckManager.removeLegend(oldFrame);
					finished.add(next);
				}
			}
			for (String next : finished) {
				renamedFields.remove(next);
			}
		}
	}
	//------------------------------------------------------------------------/
	// Worksheet Data
	//------------------------------------------------------------------------/
	public final void writeWorksheetData(BIWorksheetData data) {
		// Appends to any decks already in data instead of replacing them. The four fixed frames
		// are written with no rename map, and the filter decks, parameter decks and legends are
		// written with renamedFields, so their ids reflect pending renames. The ids of all written
		// decks, in this order, are then passed with the layout tree to LayoutSerializer.
		if (data == null) {
			return;
		}
		if (data.decks == null) {
			data.decks = new ArrayList<BIDeckData>();
		}
		data.decks.add(getRowsFrame().toDeckData(null));
		data.decks.add(getColsFrame().toDeckData(null));
		data.decks.add(getFilterFrame().toDeckData(null));
		data.decks.add(getMarksFrame().toDeckData(null));
		for (DeckComponent next : filterDeck.getDecks()) {
			data.decks.add(next.toDeckData(renamedFields));
		}
		for (DeckComponent next : parameterShelf.getDecks()) {
			data.decks.add(next.toDeckData(renamedFields));
		}
		for (DeckComponent next : deckManager.getLegends()) {
			if (next != null) {
				data.decks.add(next.toDeckData(renamedFields));
			}
		}
		ColorMarker color = getColorDeck();
		// Deck visibility is written only when the deck exists and has a legend; otherwise the
		// field in data keeps its previous value.
		if ((color != null) && (color.getLegend() != null)) {
			data.colorDeckVisible = color.isDeckVisible();
		}

		ShapeMark shape = getShapeDeck();
		if ((shape != null) && (shape.getLegend() != null)) {
			data.shapeDeckVisible = shape.isDeckVisible();
		}
		data.pivotTablePreferredColumnWidth = pivotTable.getPreferredColumnWidth();
		data.pivotTablePreferredRowHeight = pivotTable.getPreferredRowHeight();

		// The row header widths are copied into a new HashMap so later pivot table changes do not
		// alter the saved data.
		data.rowHeaderPreferredColumnWidths = new HashMap<>(pivotTable.getRowHeaderColumnWidths());
		final List<String> ids = new ArrayList<String>();
		for (BIDeckData deck : data.decks) {
			ids.add(deck.id);
		}
		data.layout = LayoutSerializer.toData(layoutManager.getRootNode(), ids,
				renamedFields);
		data.selectedAccordionFieldIndex = deckManager.getSelectedAccordionFieldIndex();
		data.selectedAccordionItem = deckManager.getSelectedAccordionItem();
		data.hiddenLegends = new ArrayList<>(deckManager.getHiddenLegends());
	}
	//------------------------------------------------------------------------/
	public final void applyMeasureNamesTheme(BIWorksheetData data) {

		// Nothing happens when the data has no measure names section. A dynamic theme with colors
		// builds one Color per stored RGB integer; otherwise a named color theme is applied. A
		// shape theme is applied independently, so both a color and a shape style can be set.
		if (data.measureNames != null) {
			if (data.measureNames.dynamicTheme && data.measureNames.theme != null) {

				List<Integer> colors = data.measureNames.theme.colors;
				Color[] userColors = new Color[colors.size()];
				for (int i = 0; i < colors.size(); i++) {
					userColors[i] = new Color(colors.get(i));
				}
				getMarkStore().setStyleFor(getModel().getMeasureNamesField(),
						new ColorThemeConverter("dynamic-measure-names", //$NON-NLS-1$
								userColors));

			} else if (data.measureNames.colorTheme != null) {
				getMarkStore().setStyleFor(getModel().getMeasureNamesField(),
						ColorThemeConverter.fromName(data.measureNames.colorTheme));
			}
			if (data.measureNames.shapeTheme != null) {

				List<String> userShapes = data.measureNames.shapeTheme.shapes;
				BIShape[] shapes = new BIShape[userShapes.size()];

				for (int i = 0; i < userShapes.size(); i++) {
					// Each stored shape name is parsed into a BIShape value, and the array keeps
					// the stored order.
					shapes[i] = AggregationRules.parseEnum(BIShape.class,
							userShapes.get(i));
				}
				getMarkStore().setStyleFor(getModel().getMeasureNamesField(),
						new DataLabel("Measure Names", shapes)); //$NON-NLS-1$
			}
		}
	}
	//------------------------------------------------------------------------/
	public final void loadWorksheet(BIWorksheetData data) {
		// Null data does nothing. Columns, rows, filters and parameters are loaded before
		// finishLoad; columns and rows also get their two-digit-year flags. Then the marks and the
		// color, shape and size maps are applied and the chart is rebuilt once. Deck placement,
		// accordion selection and the layout tree are restored only when the data holds decks;
		// without decks the method returns after the filter decks are loaded.
		if (data == null) {
			return;
		}

		getShelfStore().loadColumns(data.columns);
		// markDateColumns runs for columns and rows but not for filters.
		markDateColumns(getShelfStore().getColumnItems());

		getShelfStore().loadRows(data.rows);
		markDateColumns(getShelfStore().getRowItems());

		getShelfStore().loadFilters(data.filters);

		parameterShelf.loadParameters(data.parameters, getModel());

		getShelfStore().finishLoad();
		// hidden fields take precedence over the single mark fields
		if (data.hiddenFields != null) {
			getMarkStore().loadHiddenFields(null, data.hiddenFields);
		} else {
			restoreMarks(data);
		}

		getMarkStore().applyColorMaps(data.colorMaps);
		getMarkStore().applyShapeMaps(data.shapeMaps);
		getMarkStore().applySizeMaps(data.sizeMaps);
		// the chart, worked out by finishLoad, is worked out again with the maps in place
		getModel().applyChanges(false);

		pivotTable.setPreferredColumnWidth(data.pivotTablePreferredColumnWidth);
		pivotTable.setRowHeaderColumnWidths(data.rowHeaderPreferredColumnWidths);
		pivotTable.setPreferredRowHeight(data.pivotTablePreferredRowHeight);
		// The filter decks are loaded from the filter items just restored, so this must follow
		// loadFilters and finishLoad.
		filterDeck.loadFilters(getShelfStore().getFilterItems());

		if (CollectionUtils.isEmpty(data.decks)) {
			return;
		}

		// Hidden legends are set before the decks loop, so the legend decks restored below see the
		// hidden list.
		if (data.hiddenLegends != null) {
			deckManager.setHiddenLegends(data.hiddenLegends);
		}

		for (BIDeckData deck : data.decks) {
			// The bounds string must hold four comma-separated integers, found anywhere in the
			// text: "10,20,300,150" gives x 10, y 20, width 300 and height 150. A number too large
			// for an int throws inside the try, which is logged, and the deck keeps its current
			// bounds.
			Pattern p = Pattern.compile("(\\d+),(\\d+),(\\d+),(\\d+)"); //$NON-NLS-1$
			Matcher m = p.matcher(deck.bounds);
			Rectangle bounds = null;
			try {
				if (m.find()) {
					bounds = new Rectangle(Integer.valueOf(m.group(1)),
							Integer.valueOf(m.group(2)),
							Integer.valueOf(m.group(3)),
							Integer.valueOf(m.group(4)));
				}
			} catch (Exception ex) {
				LOG.warn("Not able to parse " + deck.bounds + " into bounds"); //$NON-NLS-1$
			}

			DeckComponent deckFrame = findDeckById(deck.id);
			if (deckFrame != null) {
				// A deck saved as hidden is removed from the layout; a filter deck is also made
				// inactive first.
				if (!deck.show) {
					if (deckFrame instanceof FilterDeck) {
						((FilterDeck) deckFrame).setActive(false);
					}
					removeDeck(deckFrame);
				}
				if(bounds != null){
					deckFrame.setBounds(bounds);
				}
			}

			// Color and shape legend data is handed to the marks manager by id even when no
			// matching deck was found above.
			if((deck.id != null) && (deck.id.startsWith("Color:") || deck.id.startsWith("Shape:"))) {
				deckManager.applyDeckData(deck.id, deck);
			}

			// The layout is revalidated after each deck, so later decks see the bounds of earlier
			// ones.
			refreshLayout();
		}

		// A saved field index takes precedence; the item selection is used only when no index was
		// saved.
		if (data.selectedAccordionFieldIndex != null) {
			deckManager.selectAccordionField(data.selectedAccordionFieldIndex);
		} else {
			deckManager.selectAccordionItem(data.selectedAccordionItem);
		}

		// The saved layout tree replaces the current one last, after every deck exists and has its
		// bounds.
		if ((data.layout != null) && (data.layout.root != null)) {
			layoutManager.setRootNode(LayoutSerializer
				.fromData(data.layout.root));
		}
	}
	//------------------------------------------------------------------------/
	private void markDateColumns(List<DataField> datacol) {
		// Finds the first date field with a two-digit year, then sets the flag on every field in
		// the list that shares its column index. Example: a date column at index 3 on the shelf
		// twice, once flagged, ends with both entries flagged.
		DataField dateColumn = null;
		for (DataField cd : datacol) {
			if (cd.isDate() && cd.hasTwoDigitYear()) {
				dateColumn = cd;
				break;
			}
		}
		if (dateColumn != null) {
			for (DataField cd : datacol) {
				if (cd.getColumnIndex() == dateColumn.getColumnIndex()) {
					cd.setTwoDigitYear(true);
				}
			}
		}

	}
	//------------------------------------------------------------------------/
	private void restoreMarks(BIWorksheetData data) {
		// Rebuilds each single mark slot (color, shape, size, break, high, low and open) from its
		// saved field. Each slot has its own try, so one failure is logged and the others still
		// load. A saved deck visibility flag is applied only when it is present and the deck
		// exists.
		if (data.colorField != null) {
			if (data.colorDeckVisible != null) {
				ColorMarker cm = deckManager.findDeck(ColorMarker.class);
				if (cm != null) {
					cm.setHidden(!data.colorDeckVisible);
				}
			}
			try {
				DataField item = model.getFieldModel().createField(data.colorField.field);
				// The created field is flagged as a mark field before its binding data and running
				// summary are applied.
				item.setMarkField(true);
				if (data.colorField.fieldProperties != null) {
					item.applyBindingData(data.colorField.fieldProperties.readBindingData());
				}
				if (data.colorField.runningSummaryData != null) {
					getModel().applyRunningSummary(data.colorField.runningSummaryData, item);
				}
				getMarkStore().setColorField(null, item);
				// The color theme is applied only when field properties were saved; shape and size
				// slots restore no theme here.
				if (data.colorField.fieldProperties != null) {
					getMarkStore().setStyleFor(item,
							ColorThemeConverter
									.fromName(data.colorField.fieldProperties.colorTheme));
				}
			} catch (Exception ex) {
				LOG.error("Unable to add color: " + data.colorField.name + ", " + ex); //$NON-NLS-1$
			}
		}
		if (data.shapeField != null) {
			if (data.shapeDeckVisible != null) {
				ShapeMark sm = deckManager.findDeck(ShapeMark.class);
				if (sm != null) {
					sm.setHidden(!data.shapeDeckVisible);
				}
			}
			try {
				DataField item = model.getFieldModel().createField(data.shapeField.field);
				item.setMarkField(true);
				if (data.shapeField.runningSummaryData != null) {
					getModel()
							.applyRunningSummary(data.shapeField.runningSummaryData, item);
				}
				getMarkStore().setShapeField(null, item);
			} catch (Exception ex) {
				LOG.error("Unable to add shape: " + data.shapeField.name + ", " + ex); //$NON-NLS-1$
			}
		}
		if (data.sizeField != null) {
			if (data.sizeDeckVisible != null) {
				SizeMark sm = deckManager.findDeck(SizeMark.class);
				if (sm != null) {
					sm.setHidden(!data.sizeDeckVisible);
				}
			}
			try {
				DataField item = model.getFieldModel().createField(data.sizeField.field);
				item.setMarkField(true);
				if (data.sizeField.runningSummaryData != null) {
					getModel()
							.applyRunningSummary(data.sizeField.runningSummaryData, item);
				}
				getMarkStore().setSizeField(null, item);
			} catch (Exception ex) {
				LOG.error("Unable to add shape: " + data.sizeField.name + ", " + ex); //$NON-NLS-1$
			}
		}
		// Break By Label
		if (data.breakField != null) {
			try {
				DataField item = model.getFieldModel().createField(data.breakField.field);
				item.setMarkField(true);
				if (data.breakField.runningSummaryData != null) {
					getModel().applyRunningSummary(data.breakField.runningSummaryData, item);
				}
				getMarkStore().setBreakField(null, item);
			} catch (Exception ex) {
				LOG.error("Unable to add break by: " + data.breakField.name + ", " + ex); //$NON-NLS-1$
			}
		}
		//Size_label
		if (data.sizeField != null) {
			try {
				DataField item = model.getFieldModel().createField(data.sizeField.field);
				item.setMarkField(true);
				if (data.sizeField.runningSummaryData != null) {
					getModel().applyRunningSummary(data.sizeField.runningSummaryData, item);
				}
				getMarkStore().setSizeField(null, item);
			} catch (Exception ex) {
				LOG.error("Unable to add size: " + data.sizeField.name + ", " + ex); //$NON-NLS-1$
			}
		}
		//High_Label
		if (data.highField != null) {
			try {
				DataField item = model.getFieldModel().createField(data.highField.field);
				item.setMarkField(true);
				if (data.highField.runningSummaryData != null) {
					getModel().applyRunningSummary(data.highField.runningSummaryData, item);
				}
				getMarkStore().setHighField(null, item);
			} catch (Exception ex) {
				LOG.error("Unable to add high: " + data.highField.name + ", " + ex); //$NON-NLS-1$
			}
		}
		//Low_Label
		if (data.lowField != null) {
			try {
				DataField item = model.getFieldModel().createField(data.lowField.field);
				item.setMarkField(true);
				if (data.lowField.runningSummaryData != null) {
					getModel().applyRunningSummary(data.lowField.runningSummaryData, item);
				}
				getMarkStore().setLowField(null, item);
			} catch (Exception ex) {
				LOG.error("Unable to add low: " + data.lowField.name + ", " + ex); //$NON-NLS-1$
			}
		}
		//Open_Label
		if (data.openField != null) {
			try {
				DataField item = model.getFieldModel().createField(data.openField.field);
				item.setMarkField(true);
				if (data.openField.runningSummaryData != null) {
					getModel().applyRunningSummary(data.openField.runningSummaryData, item);
				}
				getMarkStore().setOpenField(null, item);
			} catch (Exception ex) {
				LOG.error("Unable to add open: " + data.openField.name + ", " + ex); //$NON-NLS-1$
			}
		}
	}
	//------------------------------------------------------------------------/
	private DeckComponent findDeckById(String id) {
		// Search order is the four fixed frames, then legends, then filter decks, then parameter
		// decks, and the first id match wins. A null id matches none of them and yields null.
		if (colsFrame.getId().equals(id)) {
			return colsFrame;
		}
		if (rowsFrame.getId().equals(id)) {
			return rowsFrame;
		}
		if (filterFrame.getId().equals(id)) {
			return filterFrame;
		}
		if (marksFrame.getId().equals(id)) {
			return marksFrame;
		}

		for (DeckComponent next : deckManager.getLegends()) {
			if (next != null && next.getId().equals(id)) {
				return next;
			}
		}
		for (DeckComponent next : filterDeck.getDecks()) {
			if (next.getId().equals(id)) {
				return next;
			}
		}
		for (DeckComponent next : parameterShelf.getDecks()) {
			if (next.getId().equals(id)) {
				return next;
			}
		}
		return null;
	}
	//------------------------------------------------------------------------/
	public final int indexOfDeck(ThemeColors frame) {
		// Position is by object identity in the layout's deck list; a null frame, a null list or
		// an absent frame gives -1.
		int index = -1;
		if( frame != null ) {
			List<ThemeColors> decks = getFieldLayout().getDecks();
			if( decks != null ) {
				for(int i = 0; i < decks.size(); ++i ) {
					if(decks.get(i) == frame) {
						return i;
					}
				}
			}
		}
		return index;
	}
	//------------------------------------------------------------------------/
	public final int indexOfFilter(DataField field) {
		// The filter deck for the field is cast to ThemeColors before its position is looked up;
		// the mark and parameter lookups below do the same.
		return indexOfDeck((ThemeColors) filterDeck.getDeckFor(field));
	}
	//------------------------------------------------------------------------/
	public final int indexOfMark(DataField field, BIItemType type) {
		return indexOfDeck((ThemeColors) getLegendFor(field, type));
	}
	//------------------------------------------------------------------------/
	public final int indexOfParameter(ParameterField2 param) {
		String name = (param == null) ? null : param.getName();
		// A null parameter looks up the deck for a null name.
		return indexOfDeck((ThemeColors) getParameterShelf().getDeck(name));
	}

	//------------------------------------------------------------------------/
	// Prepare Model
	//------------------------------------------------------------------------/
	public final void replaceFieldsInSheet(List<DataField> oldFields, List<DataField> newFields) {
		// Pairs old and new fields by index. Filters whose field becomes a measure or an attribute
		// are dropped, column types are refreshed, and each old field's style is cleared.
		// Expressions are then reworked only when both lists are non-empty and of equal size. The
		// finally block restores auto update, with its single update, even on an early return or a
		// failure.
		boolean auto = disableAutoUpdate();
		try {
			TableModel cat = getModel().getTableModel();
			CalculatedTableModel ctr = getModel().getCalculatedModel();

			// For a matching name, a new field that is a measure, or one that is an attribute,
			// removes the existing field from the filter shelf.
			for (int i = 0; i < oldFields.size(); i++) {
				DataField oldField = oldFields.get(i);
				if (i < newFields.size()) {
					DataField newField = newFields.get(i);
					for (DataField next : getModel().getAllFields()) {
						if (oldField.getName().equals(next.getName())) {
							//remove Field type Measure to Dimension

							if (FieldUtils.isMeasure(newField)
									&& getModel().getShelfModel().containsFilter(next)) {
								getShelfStore().removeFilters(Arrays.asList(next));
							}
							if (newField.isAttribute()
									&& getModel().getShelfModel().containsFilter(next)) {
								getShelfStore().removeFilters(Arrays.asList(next));
							}
						}
					}
				}

			}
			for (DataField next : getModel().getAllFields()) {
				FieldUtils.refreshColumnType(next, ctr, cat);
			}
			// Each old field's mark style is cleared by name and its mark refreshed, before the
			// size check below can return.
			for (DataField field : oldFields) {
				getMarkStore().clearStyle(field.getName());
				getMarkStore().refreshMark(field);
			}

			// Unequal lengths stop here, so the pairwise rewrite below never runs on mismatched
			// lists.
			if (oldFields.isEmpty() || (oldFields.size() != newFields.size())) {
				return;
			}
			// The targets are all shelf items plus all mark fields plus the filter items; a field
			// held in more than one place is visited once per occurrence.
			List<DataField> targets = getShelfStore().getAllItems();
			targets.addAll(getMarkStore().getMarkFields((List<DataField>) null));
			targets.addAll(getShelfStore().getFilterItems());

			for (int i = 0; i < oldFields.size(); i++) {
				DataField oldField = oldFields.get(i);
				DataField newField = newFields.get(i);

				getSheetModel().replaceField(oldField, newField);
				getSheetModel().replaceHiddenField(oldField, newField);

				for (DataField next : targets) {
					BIItemType type = getModel().getItemType(next);
					// Only items with the old name are rewritten, and only when the new field
					// carries an expression; otherwise no rename is recorded for the item.
					if (oldField.getName().equals(next.getName())
							&& newField.getExpression() != null) {
						String oldKey = getLegendKey(next, type);
						ExpressionCalculatedField ef = new ExpressionCalculatedField(
								getModel().getCalcContext(), newField.getExpression(), true);
						// An expression that does not parse as valid leaves the item's
						// aggregation, attribute and split settings unchanged; the legend rename
						// is still recorded.
						if (ef.isValid()) {
							if (next instanceof CalculatedField) {
								CalculatedField oldCf = (CalculatedField) next;
								// When the new expression is a table calculation, the item takes
								// the new expression. An item that already had table calcs gets
								// its first calc reset to calc type 8 with its own formula; one
								// that had none gets a new table calc. Both end with aggregation
								// 0, table calcs enabled and attribute mode off.
								if (ef.isTableCalc()) {

									next.setExpression(newField.getExpression());
									next.setExpressionSource(newField.getExpressionSource());

									if (oldCf.isTableCalculation() || oldCf.hasTableCalcs()) {
										if (oldCf.hasTableCalcs()) {
											oldCf.setAggregation(0);
											oldCf.setTableCalcEnabled(true);
											FormulaCalculation ctc = (FormulaCalculation) oldCf.getTableCalcs().get(0);
											ctc.setCalcType(8);
											ctc.setFormula(oldCf.getExpression());
										}
									} else {
										oldCf.setAggregation(0);
										oldCf.setTableCalcEnabled(true);
										CalcFieldUtils.createTableCalc(getModel().getTableCalcModel(), oldCf);
									}
									oldCf.setAttribute(false, false);
								} else {
									// Otherwise the first matching rule wins: a former table calc
									// loses its calcs and takes the aggregate code or a fixed
									// code; an attribute switch turns attribute mode on or off; an
									// aggregate expression forces the aggregate code. A new
									// aggregation of 0 is never copied over.
									if (oldCf.isTableCalculation() && oldCf.hasTableCalcs()) {
										oldCf.setTableCalcEnabled(false);
										oldCf.clearTableCalcs();
										oldCf.setAggregation(ef.isAggregate() ? FieldUtils.AGGREGATE_CALCULATION :
											(ef.isAttribute() ? 25 : 11));
										if (ef.isAttribute()) {
											oldCf.setAttribute(true, true);
										}
									} else if (ef.isAttribute() && !oldCf.isAttributeMode()) {
										oldCf.setAttribute(true, true);
										oldCf.setAggregation(ef.isAggregate() ? FieldUtils.AGGREGATE_CALCULATION : 25);
									} else if (!ef.isAttribute() && oldCf.isAttributeMode()) {
										oldCf.setAttribute(false, false);
										if (newField.getAggregation() != 0) {
											oldCf.setAggregation(newField.getAggregation());
										}
									} else if (!ef.isAttribute() && ef.isAggregate() && oldCf.isAttribute()) {
										oldCf.setAttribute(false, false);
										oldCf.setAggregation(FieldUtils.AGGREGATE_CALCULATION);
									} else if (ef.isAggregate() && oldCf.getAggregation() != FieldUtils.AGGREGATE_CALCULATION) {
										oldCf.setAggregation(FieldUtils.AGGREGATE_CALCULATION);
									} else if (!ef.isAggregate() && oldCf.getAggregation() == FieldUtils.AGGREGATE_CALCULATION) {
										if (newField.getAggregation() != 0) {
											oldCf.setAggregation(newField.getAggregation());
										}
									}
								}
							} else if (ef.isAttribute() && !next.isAttribute()) {
								next.setAttribute(true, true);
								next.setAggregation(25);
							} else if (!ef.isAttribute() && next.isAttributeMode()) {
								next.setAttribute(false, false);
								if (newField.getAggregation() != 0) {
									next.setAggregation(newField.getAggregation());
								}
							}

							// A split field whose split differs from the new field takes the new
							// split parts when the new field is also a split, then updates only if
							// FieldUtils says it needs to. A continuous calculated non-split field
							// with a different format is updated under the same check.
							if ((next instanceof SplitField) && !FieldComparator.isSameSplit(newField, next)) {
								if (newField instanceof SplitField) {
									((SplitField) next).setSplitParts(((SplitField) newField).getSplitParts());
								}
								if (FieldUtils.needsSplitUpdate(next)) {
									getModel().updateSplitField(next);
								}
							} else if ((!(next instanceof SplitField)) && next.isCalculated() && next.isContinuous()
									&& !FieldUtils.haveSameFormat(newField, next)
									&& FieldUtils.needsSplitUpdate(next)) {
								getModel().updateSplitField(next);
							}
						}
						recordRename(oldKey, getLegendKey(next, type));
					}
				}
			}
		} finally {
			restoreAutoUpdate(auto);
		}
	}
	//------------------------------------------------------------------------/
	public final void setModelFlag(boolean saved) {
		getModel().setModelFlag(saved);
	}
	//------------------------------------------------------------------------/
	public final void refreshModelData() {
		getModel().refreshData();
	}
	//------------------------------------------------------------------------/
	public final void refreshModelLayout() {
		getModel().refreshLayout();
	}
	//------------------------------------------------------------------------/
	public final void replaceAllFields(List<DataField> oldFields, List<DataField> newFields) {
		// Null lists become empty and an empty old list returns at once. cnt acts as a flag: it
		// becomes 1 once the row, column or mark rename finds a match, and filter matches never
		// set it. When set, the label model is cleared after all renames. Auto update is restored
		// without firing an update.
		List<DataField> oldf = (oldFields != null) ? oldFields : new ArrayList<DataField>();
		List<DataField> newf = (newFields != null) ? newFields : new ArrayList<DataField>();

		if (oldf.isEmpty()) { return; }

		int cnt = 0;
		boolean auto = disableAutoUpdate();

		// The single referenced field is renamed in the settings before the shelves, and the
		// hidden field is replaced after the mark rename; both use only the first pair.
		renameSingleField(oldf, newf, getMarkStore().getMarkFieldsFor(null) );

		boolean rows = renameFields(oldf, newf, getShelfStore().getRowItems(), BIItemType.Row);
		cnt = (rows || (cnt != 0)) ? 1 : 0;

		boolean cols = renameFields(oldf, newf, getShelfStore().getColumnItems(), BIItemType.Column);
		cnt = (cols || (cnt != 0)) ? 1 : 0;

		renameFields(oldf, newf, getShelfStore().getFilterItems(), BIItemType.Filter);

		boolean marks = renameFields(oldf, newf, getMarkStore().getMarkFields((List<DataField>) null), BIItemType.Mark);
		cnt = (marks || (cnt != 0)) ? 1 : 0;

		updateSingleColumn(oldf, newf, getMarkStore().getMarkFieldsFor(null) );

		remapParameters( oldf, newf);

		// Filter targets and filter parameter names are renamed after the fields themselves, since
		// they refer to them by the old name.
		renameFilterTargets(oldf, newf, getShelfStore().getFilterItems());
		renameFilterParameters(oldf, newf, getShelfStore().getFilterItems());
		renameFormulaFields(oldf, newf);

		// Calculated parameter references are renamed across columns, rows and all mark fields,
		// but not across filter items.
		List<DataField> fields = new ArrayList<DataField>();
		fields.addAll(getShelfStore().getColumnItems());
		fields.addAll(getShelfStore().getRowItems());
		fields.addAll(getMarkStore().getAllMarkFields());

		renameCalcParams(oldf, newf, fields);

		if (cnt != 0) {
			getSheetModel().getLabelModel().clear();
		}
		setAutoUpdate2(auto);
	}
	//------------------------------------------------------------------------/
	private boolean renameFields(List<DataField> oldFields, List<DataField> newFields, List<DataField> targets, BIItemType type) {
		// Old and new fields pair by index, and old fields beyond the new list are ignored. Every
		// target with the old name takes the new name, caption, expression, source and comment;
		// parameter and split targets also copy their definition or split settings. Returns true
		// if any target matched.
		boolean found = false;

		for (int i = 0; i < oldFields.size(); i++) {
			DataField oldField = oldFields.get(i);

			if (i < newFields.size()) {
				DataField newField = newFields.get(i);
				for (DataField next : targets) {
					if (oldField.getName().equals(next.getName())) {
						String oldKey = getLegendKey(next, type);
						next.setName(newField.getName());
						next.setCaption(newField.getCaption());
						next.setExpression(newField.getExpression());
						next.setExpressionSource(newField.getExpressionSource());
						next.setComment(newField.getComment());
						if( (next instanceof ParameterField2) && (newField instanceof ParameterField2) ) {
							ParameterField2 np = (ParameterField2) newField;
							ParameterField2 op = (ParameterField2) next;
							op.copyFrom(np);
						}
						if( (next instanceof SplitField) && (newField instanceof SplitField) ) {
							SplitField on = (SplitField)next;
							SplitField nn = (SplitField)newField;
							on.setSeparator(nn.getSeparator());
							on.setSplitParts( nn.getSplitParts() );
						}
						recordRename(oldKey, getLegendKey(next, type));
						found = true;
					}
				}
			}
		}
		return found;
	}
	//------------------------------------------------------------------------/
	public final void updateFieldNames(List<DataField> oldFields, List<DataField> newFields) {
		// A null or empty old list returns before auto update is touched. Only parameter targets
		// change, taking the new parameter's value spec; names stay the same, so recordRename
		// usually sees equal keys and stores nothing.
		List<DataField> oldf = (oldFields != null) ? oldFields : new ArrayList<DataField>();
		if (oldf.isEmpty()) { return; }

		boolean auto = disableAutoUpdate();

		updateFieldProperties(oldf, newFields, getShelfStore().getRowItems(), BIItemType.Row);
		updateFieldProperties(oldf, newFields, getShelfStore().getColumnItems(), BIItemType.Column);
		updateFieldProperties(oldf, newFields, getShelfStore().getFilterItems(), BIItemType.Filter);
		updateFieldProperties(oldf, newFields, getMarkStore().getMarkFields((List<DataField>) null), BIItemType.Mark);

		setAutoUpdate2(auto);
	}
	//------------------------------------------------------------------------/
	private void updateFieldProperties(List<DataField> oldFields, List<DataField> newFields, List<DataField> targets, BIItemType type) {
		for (int i = 0; i < oldFields.size(); i++) {
			DataField oldField = oldFields.get(i);

			if (i < newFields.size()) {
				DataField newField = newFields.get(i);
				for (DataField next : targets) {
					if (oldField.getName().equals(next.getName())) {
						String oldKey = getLegendKey(next, type);
						if( (next instanceof ParameterField2) && (newField instanceof ParameterField2) ) {
							ParameterField2 pi = (ParameterField2)next;
							ParameterField2 pn = (ParameterField2)newField;
							pi.setValueSpec( pn.getValueSpec() );
						}
						recordRename(oldKey, getLegendKey(next, type));
					}
				}
			}
		}
	}
	//------------------------------------------------------------------------/
	private void renameCalcParams(List<DataField> oldFields, List<DataField> newFields, List<DataField> targets) {
		// Rewrites the parameter name stored in a target's column info when it names the old
		// field; targets without a parameter reference are skipped.
		for (int i = 0; i < oldFields.size(); i++) {
			DataField oldField = oldFields.get(i);

			if (i < newFields.size()) {
				DataField newField = newFields.get(i);
				for (DataField next : targets) {
					if (FieldUtils.hasParameterRef(next)
							&& oldField.getName().equals(next.getColumnInfo().getParameterName())) {
						next.getColumnInfo().setParameterName(newField.getName());
					}
				}
			}
		}
	}
	//------------------------------------------------------------------------/
	private void remapParameters(List<DataField> oldFields,
			List<DataField> newFields ) {
		// Only old fields that are parameters are handled. A parameter on the shelf whose deck is
		// in the layout is renamed, and its deck id change is recorded so saved layouts keep
		// pointing at it. Independently, if the settings reference the old parameter, they are
		// invalidated and the reference is replaced with the new field.
		for (int i = 0; i < oldFields.size(); i++) {
			DataField oldField = oldFields.get(i);

			if( (oldField.isParameter()) && (i < newFields.size()) ){
				DataField newField = newFields.get(i);
				if( isParameterNamed( oldField.getName() ) ){
					ParameterDeck frame = parameterShelf.getDeck( oldField.getName() );
					if( frame != null ){
						if( getFieldLayout().contains(frame) ){
							parameterShelf.renameParameter(oldField, newField);
							DeckComponent pf = parameterShelf.getDeck( newField.getName() );
							if( pf != null ){
								recordRename(pf.getId(), ParameterUtils.getDeckId((ParameterField2)newField));
							}
						}
					}
				}
				List<DataField> existingParams = getSheetModel().getReferencedFields();
				List<DataField> newParams = Arrays.asList(oldField);
				List<ParameterField2> fields = FieldUtils.filterByType(FieldUtils.intersect(existingParams, newParams), ParameterField2.class);
				if (!fields.isEmpty()) {
					getSheetModel().invalidate();
					getSheetModel().replaceParameter(fields.get(0), newField);
				}

			}
		}
	}
	//------------------------------------------------------------------------/
	private void renameSingleField(List<DataField> oldFields, List<DataField> newFields, List<DataField> targets) {
		// Looks only at the first old and new field; a referenced field invalidates the settings,
		// clears the reference and replaces the field in them. The caller guarantees a non-empty
		// old list.
		boolean added = getSheetModel().isReferenced(oldFields.get(0));

		if (added) {
			getSheetModel().invalidate();
			getSheetModel().clearReference();

			getSheetModel().replaceField(oldFields.get(0), newFields.get(0));

		}
	}
	//------------------------------------------------------------------------/
	private void updateSingleColumn(List<DataField> oldFields, List<DataField> newFields, List<DataField> targets) {
		// Also uses only the first pair; after invalidating, the hidden field is replaced only if
		// the new field is among the given targets.
		boolean added = getSheetModel().isReferenced(oldFields.get(0));

		if (added) {
			getSheetModel().invalidate();

			if (FieldUtils.containsField((Collection<DataField>) targets, newFields.get(0))) {
				getSheetModel().replaceHiddenField(oldFields.get(0),	newFields.get(0));
			}
		}
	}
	//------------------------------------------------------------------------/
	private void renameFormulaFields(List<DataField> oldFields, List<DataField> newFields) {
		// Visits every calculated target with table calcs; each calc's first and second references
		// that carry the old title take the new name. If the calculated field itself has the old
		// name, its first calc's formula takes the new expression, but only when that calc is a
		// formula calc with a formula already set.
		List<DataField> targets = getShelfStore().getAllItems();
		targets.addAll(getMarkStore().getMarkFields((List<DataField>) null));
		targets.addAll(getShelfStore().getFilterItems());
		for (int i = 0; i < oldFields.size(); i++) {
			DataField oldField = oldFields.get(i);

			if (i < newFields.size()) {
				DataField newField = newFields.get(i);
				for (DataField next : targets) {
					if ((next instanceof CalculatedField)
							&& ((CalculatedField) next).hasTableCalcs()) {
						CalculatedField cf = (CalculatedField) next;
						List<TableCalculation> formulas = cf.getTableCalcs();
						for (TableCalculation ctc : formulas) {
							if (ctc.getFirstRef() != null
									&& oldField.getName().equals(
											ctc.getFirstRef().getTitle())) {
								ctc.setFirstRefTitle(newField.getName());
							}
							if (ctc.getSecondRef() != null
									&& oldField.getName().equals(
											ctc.getSecondRef().getTitle())) {
								ctc.setSecondRefTitle(newField.getName());
							}
						}
						if (oldField.getName().equals(cf.getName())) {
							TableCalculation f = formulas.get(0);
							if (f instanceof FormulaCalculation
									&& ((FormulaCalculation) f).getFormula() != null) {
								((FormulaCalculation) f).setFormula(newField.getExpression());
							}
						}
					}
				}
			}
		}
	}

	//------------------------------------------------------------------------/
	private void renameFilterTargets(List<DataField> oldFields, List<DataField> newFields, List<DataField> targets) {
		// Only non-parameter old fields are handled; filters whose target name matches take the
		// new name, while parameter names are handled by renameFilterParameters.
		for (int i = 0; i < oldFields.size(); i++) {
			DataField oldField = oldFields.get(i);

			if (!oldField.isParameter() && i < newFields.size()) {
				DataField newField = newFields.get(i);
				for (DataField next : targets) {
					if (next.hasFilter() && oldField.getName().equals(next.getFilter().getTargetName())) {
						next.getFilter().setTargetName(newField.getName());
					}
				}
			}
		}
	}
	//------------------------------------------------------------------------/
	private boolean isRenamedMatch(BIItemType type, DataField current, DataField replacement) {
		String name = current.getName();
		// A same-named replacement counts as a match only when the column class differs, so an
		// identical field is left alone.
		if (replacement.getName().equals(name)
				&& !replacement.getColumnClass().equals(current.getColumnClass())) {
			return true;
		}
		// A calculated filter field also matches when its name is among the names the replacement
		// refers to.
		if ((type == BIItemType.Filter) && current.isCalculated()) {// calculated filter field
			List<String> bound = FieldUtils.getReferencedNames(replacement);
			if (bound.contains(name)) {
				return true;
			}
		}
		return false;
	}
	//------------------------------------------------------------------------/
	public static String getLegendKey(DataField f, BIItemType type) {
		// Legend keys are prefixed "Color: ", "Shape: " or "Size: " before the display name; any
		// other type gets the plain display name. Example: a color mark on Sales gives "Color:
		// Sales".
		if (type == BIItemType.ColorMark) {
			return "Color: " + FieldUtils.getDisplayName(f, false);
		} else if (type == BIItemType.ShapeMark) {
			return "Shape: " + FieldUtils.getDisplayName(f, false);
		} else if (type == BIItemType.SizeMark) {
			return "Size: " + FieldUtils.getDisplayName(f, false);
		}
		return FieldUtils.getDisplayName(f, false);
	}
	//------------------------------------------------------------------------/
	// Field Attributes Control
	//------------------------------------------------------------------------/
	public final void applyFormats(List<DataField> sources, List<DataField> targets) {
		// An empty source list switches to clear mode, where only fields that already have an
		// automatic format get the target field's option, pattern and attributes. Otherwise every
		// field a target can apply to gets a copy of the target's format. The sources list is used
		// only to pick the mode. Renderers get the new converter context, and one update-finished
		// event carries the targets.
		boolean clear = CollectionUtils.isEmpty(sources);
		for (DataField srcField : targets) {
			for (DataField field : getModel().getAllFields()) {
				if (FormatUtil.canApplyTo(srcField, field)) {
					if (clear && ((field.getFieldFormat() == null) || !field.getFieldFormat().isAutomatic())) {
						continue;
					}
					if (clear) {
						field.getFieldFormat().setAutoFormatOption(
								srcField.getFieldFormat().getFormatOption());
						field.getFieldFormat().setFormat(
								srcField.getFieldFormat().getFormat());
						field.getFieldFormat().setAttributes(
								srcField.getFieldFormat().getAttributes());
					} else {
						field.setFieldFormat(new FieldFormat(srcField.getFieldFormat()));
					}

					if( model.getRenderer(field) != null ){
						model.getRenderer(field).setConverterContext(field.getConverterContext());
					}
				}
			}
		}
		model.fireModelChange("update-finished", (Object) null, (Object) targets);
		parameterShelf.applyFormats(targets);
	}
	//------------------------------------------------------------------------/
	public final void applyFilterChange(List<DataField> fields, boolean refresh) {
		// Without refresh only the parameter shelf is told. With refresh, fields with no filter
		// deck just reapply the model, while those with decks send a filter-factory event carrying
		// one editor pair per deck.
		if( refresh ){
			List<FilterDeck> filters = filterDeck.getFilterDecks(fields);
			if( filters.isEmpty() ){
				model.applyChanges(false);
			} else {
				List<FilterEditorPair> pairs = new LinkedList<FilterEditorPair>();
				for (FilterDeck next : filters) {
					pairs.add(new FilterEditorPair(next));
				}

				PropertyChangeEvent pce = new PropertyChangeEvent(model,
						"filter-factory", null, pairs);

				model.applyFilterEvent( true, true, pce, false );
			}
		}
		parameterShelf.applyFilterChange(fields);
	}
	//------------------------------------------------------------------------/
	private void renameFilterParameters(List<DataField> oldFields, List<DataField> newFields,	List<DataField> targets) {
		for (int i = 0; i < oldFields.size(); i++) {
			DataField oldField = oldFields.get(i);

			if (oldField.isParameter() && i < newFields.size()) {
				DataField newField = newFields.get(i);
				for (DataField next : targets) {
					if (next.hasFilter()
							&& oldField.getName().equals(
									next.getFilter().getParameterName())) {
						next.getFilter().setParameterName(newField.getName());
					}
				}
			}
		}
	}
	//------------------------------------------------------------------------/
	/**
	 * Copies the aliases of the given source fields to all shelf and mark
	 * fields of the same name.
	 *
	 * @param source list of source-fields
	 */
	public final void copyAliases(List<DataField> source) {
		if (CollectionUtils.isEmpty(source)) {
			return;
		}
		// Auto update is held off so the four alias copies cause no per-shelf recomputation, and
		// the flag is restored without firing an update.
		boolean auto = disableAutoUpdate();

		copyAliasesTo(source, getShelfStore().getRowItems());
		copyAliasesTo(source, getShelfStore().getColumnItems());
		copyAliasesTo(source, getShelfStore().getFilterItems());
		copyAliasesTo(source, getMarkStore().getMarkFields((List<DataField>) null));

		setAutoUpdate2(auto);
	}

	//------------------------------------------------------------------------/
	private void copyAliasesTo(List<DataField> source, List<DataField> targets) {
		// Matching is by name only, so every target sharing a source's name gets that source's
		// aliases.
		for (DataField srcField : source) {
			String name = srcField.getName();

			for (DataField target : targets) {
				if (name.equals(target.getName())) {
					target.setAliases(srcField.getAliases());
				}
			}
		}
	}
	//------------------------------------------------------------------------/
	// Sheet Title
	//------------------------------------------------------------------------/
	/**
	 * Opens the editor dialog for the sheet title.
	 */
	public final void editTitle() {
		// The end-of-line property is set to "\n" so the document's text uses single newlines, and
		// the caret is placed at the end. An accepted text that differs from the current title is
		// stored; if it equals the default template, the default title object is used so the title
		// still counts as default. The command is posted before the title changes.
		SheetTitle title = getSheet().getSheetTitle();
		JTextPane comp = (JTextPane) getTitleBox().getComponent();
		comp.getDocument().putProperty("__EndOfLine__", "\n"); //$NON-NLS-1$
		comp.setCaretPosition(Math.max(0, comp.getText().length()));

		TitleEditorDialog dialog = new TitleEditorDialog( this._window,
				                comp,
				                SheetTitle.getDefaultTemplate(),
				                getSheet() );
		dialog.open();

		if (dialog.isAccepted()) {
			SheetTitle newTitle = new SheetTitle(dialog.getText(), false);

			if (!title.matches(newTitle)) {
				SheetTitle msn = SheetTitle.createDefault(getSheet());

				if (msn.matches(newTitle)) {
					newTitle = msn;
				}
				TitleChangeCommand post = new TitleChangeCommand(getSheet(), newTitle);
				post.post();

				getSheet().setTitle(newTitle);
				getSheet().getModel().fireEvent("chart_title_change"); //$NON-NLS-1$
				getSheet().getOwner().markModified();
			}
		} else if (dialog.isResetRequested()) {
			resetTitle(true);
		}

	}
	//------------------------------------------------------------------------/
	public final void resetTitle(boolean undoable) {
		// The default title is built from the sheet, and only the undoable path posts a
		// TitleChangeCommand; the title event fires and the owner is marked modified either way.
		SheetTitle msn = SheetTitle.createDefault(getSheet());

		if (undoable) {
			TitleChangeCommand post = new TitleChangeCommand(getSheet(), msn);
			post.post();
		}
		getSheet().setTitle(msn);
		getSheet().getModel().fireEvent("chart_title_change"); //$NON-NLS-1$
		getSheet().getOwner().markModified();
	}
	//------------------------------------------------------------------------/
	public final void recordRename(String first, String second) {
		// Records the key itself plus its "Color: " and "Shape: " prefixed forms; "Size: " forms
		// are not recorded here.
		putRename(first, second);
		putRename("Color: " + first, "Color: " + second);
		putRename("Shape: " + first, "Shape: " + second);
	}
	//------------------------------------------------------------------------/
	private void putRename(String first, String second) {
		// Null or unchanged pairs are ignored. If an entry already ends at first, the chain is
		// collapsed: A→B followed by B→C leaves A→C, and B→A after A→B removes the entry. Only the
		// first such entry is handled, and the loop stops right after changing the map.
		if (first != null && second != null && !first.equals(second)) {
			if (renamedFields == null) {
				renamedFields = new HashMap<String, String>();
			}
			boolean removed = false;
			if (!renamedFields.isEmpty()) {
				for (String next : renamedFields.keySet()) {
					if (renamedFields.get(next).equals(first)) {
						removed = true;
						renamedFields.remove(next);
						if (!next.equals(second)) {
							renamedFields.put(next, second);
						}
						break;
					}
				}
			}
			if (!removed) {
				renamedFields.put(first, second);
			}
		}
	}

	//------------------------------------------------------------------------/
	// Map Binding Data
	//------------------------------------------------------------------------/
	/**
	 * Copies the geo attributes of the given fields to all matching geo fields
	 * of the model.
	 * @param source field-attributes
	 * @param auto applies the changes to the model if enabled and something changed.
	 */
	public final void applyFieldAttributes(List<DataField> source, boolean auto) {
		// Every source field that matches a target geo field copies its geo type and mappings onto
		// it; the model reapplies once at the end, only when auto is true and something changed.
		boolean modified = false;
		List<GeoField> targets = FieldUtils.getGeoFields(model.getAllFields());

		for (DataField next : source) {
			for (GeoField nextTarget : targets) {
				if (next.matchesGeo(nextTarget)) {
					nextTarget.setGeoType(next.getGeoType());
					nextTarget.setGeoMappings(next.getGeoMappings());
					modified = true;
				}
			}
		}
		if (auto && modified) {
			model.applyChanges(false);
		}
	}
	//------------------------------------------------------------------------/
	public final void applyAttributes( List<GeoField> source, boolean apply ) {
		// Like applyFieldAttributes, but matches by isSameAs and copies only the geo mappings.
		boolean changes = false;
		List<GeoField> targets = FieldUtils.getGeoFields(model.getAllFields());

		for (GeoField next : source) {
			for (GeoField nextTarget : targets) {
				if (next.isSameAs(nextTarget)) {
					nextTarget.setGeoMappings(next.getGeoMappings());
					changes = true;
				}
			}
		}
		if (apply && changes) {
			model.applyChanges(false);
		}
	}
	//------------------------------------------------------------------------/
	// Pivot Table Utilities
	//------------------------------------------------------------------------/
	public final DeckItem getDeckItem(DataField field) {
		return getDeckManager().getDeckItem(field);
	}

	//------------------------------------------------------------------------/
	public final LegendItem getLegendItemFor(DataField field) {
		DeckItem item = getDeckItem(field);
		// Returns the deck item as a LegendItem when castTo allows it.
		return FieldUtils.castTo(item, LegendItem.class);
	}

	//------------------------------------------------------------------------/
	public final MarkDeck getDeckItemAt(int col, int row) {
		return getDeckManager().getDeckAt(col, row);
	}

	//------------------------------------------------------------------------/
	public final ShelfItem getShelfItemFor(DeckItem item) {
		// A null item looks up the shelf item for a null field.
		return getShelfItemByField(item == null ? null : item.getField());
	}

	//------------------------------------------------------------------------/
	public final ShelfItem getShelfItemByField(DataField field) {
		DeckEntry entry = getDeckManager().getEntryFor(field);
		return FieldUtils.castTo(entry, ShelfItem.class);
	}

	//------------------------------------------------------------------------/
	public final int indexOfShelfEntry(ShelfItem item) {
		return getDeckManager().indexOfEntry((DeckEntry)item);
	}
	//------------------------------------------------------------------------/
	public final int indexOfShelfItem(ShelfItem item) {
		return getDeckManager().indexOfShelfItem(item);
	}

	//------------------------------------------------------------------------/
	// Interaction Routines
	//------------------------------------------------------------------------/
	public final void editPivot() {
		// The current pivot state is saved into the command before the state is cleared, and the
		// command is posted afterwards.
		PivotState state = getPivotTable().saveState();
		PivotStateCommand cmd = new PivotStateCommand(getSheet(), state);

		clearPivotState();
		cmd.post();
	}

	//------------------------------------------------------------------------/
	public final void setPivotState(PivotState saved) {
		getPivotTable().restoreState(saved);
	}

	//------------------------------------------------------------------------/
	public final void setPivotValues(PivotLayout state, Integer width, Integer height, Integer pref, boolean saved) {
		getPivotTable().applyLayout(state, width, height, pref, saved);
	}

	//------------------------------------------------------------------------/
	// Shelves
	//------------------------------------------------------------------------/
	public final void runColumnsCommand() {
		// The command group is posted first, and finish runs in finally, so the group is closed
		// even if enabling the shelf fails; the rows and filter variants below follow the same
		// pattern.
		CommandGroup manager = new ColumnsCommand(getSheet());
		manager.post();
		try {
			setColumnsShelfEnabled(true);
		} finally {
			manager.finish();
		}
	}

	//------------------------------------------------------------------------/
	public final void runRowsCommand() {
		CommandGroup manager = new RowsCommand(getSheet());
		manager.post();
		try {
			setRowsShelfEnabled(true);
		} finally {
			manager.finish();
		}
	}

	//------------------------------------------------------------------------/
	public final void runFilterCommand(boolean preparing) {
		CommandGroup manager = new FilterCommand(getSheet(), preparing);
		manager.post();
		try {
			// Inside the filter group, a FilterShelfCommand with the current shelf fields is
			// posted before the filter shelf is enabled.
			FilterShelfCommand undo = new FilterShelfCommand(getSheet(), getModel().getShelfModel().getShelfFields(), preparing);

			undo.post();
			setFilterShelfEnabled(true);
		} finally {
			manager.finish();
		}
	}

	//------------------------------------------------------------------------/
	public final void applySortCommand() {
		List changes = getModel().getPendingSorts();
		// Nothing happens unless there are pending sorts or the sheet is sorted or uses a
		// non-default sort type. Pending sorts post a SortCommand and reapply the model; a sorted
		// sheet is then reset to the default sort type, all inside one command group.
		boolean cleared = model.getSettings().isSorted()
				|| (model.getSettings().getSortType() != BIDataModel.SortType.Default);

		if (!cleared && changes.isEmpty()) {
			return;
		}

		CommandGroup manager = new CommandGroup(model);
		manager.post();

		try {
			if (!changes.isEmpty()) {
				SortCommand sort = new SortCommand(getSheet(), changes);

				sort.post();
				reapplyModel();
			}
			if (cleared) {
				model.getSettings().setSortType(BIDataModel.SortType.Default);
			}
		} finally {
			manager.finish();
		}
	}

	//------------------------------------------------------------------------/
	// Styling
	//------------------------------------------------------------------------/
	public final void updateDataLabels(boolean custom) {
		// In custom mode the labels are captured before and after the reset so DataLabelsCommand
		// holds both; otherwise the labels reset with no command. The change event fires in both
		// cases.
		BILabelModelData oldLabels = null;

		if (custom) {
			oldLabels = getSheetModel().getLabelModel().toData(getModel());
		}
		getModel().getSettings().getLabelModel().resetLabels();

		if (custom) {
			DataLabelsCommand cmd = new DataLabelsCommand(getSheet(), oldLabels, getSheetModel().getLabelModel()
					.toData(getModel()));

			cmd.post();
		}
		getModel().fireEvent("data-labels-changed");
	}

	//------------------------------------------------------------------------/
	// Data Source
	//------------------------------------------------------------------------/
	public final void publishSheet() {
		// The shelf fields are captured before resetSheet clears them, so the same fields can be
		// released from the field registry under this sheet's name. The clear command is built
		// before the reset and posted after it, all inside one command group.
		CommandGroup manager = new CommandGroup(getModel());
		manager.post();

		List<DataField> targets = getShelfStore().getShelfFields();
		ClearSheetCommand cmd = new ClearSheetCommand(getSheet());

		resetSheet();
		cmd.post();

		getModel().getDataSource().getFieldRegistry().releaseFields(targets,	getSheet().getSheetName());
		manager.finish();
	}

	//------------------------------------------------------------------------/
	// Legend Control
	//------------------------------------------------------------------------/
	public final void setLegendVisible(LegendFrame frame, boolean visible) {
		// Maps the legend kind to its mark type; any other kind is logged and nothing changes.
		if( frame != null ) {
			BIItemType type = null;
			switch( frame.getKind() ) {
			case ColorLegend:
				type = BIItemType.ColorMark;
				break;
			case ShapeLegend:
				type = BIItemType.ShapeMark;
				break;
			case SizeLegend:
				type = BIItemType.SizeMark;
				break;
			default:
				LOG.error("Unsupported Legend Deck Type: " + frame.getKind().toString()); //$NON-NLS-1$
				break;
			}
			if( type != null ) {
				setDeckItemVisible( frame, type, visible );
			}
		}
	}

	//------------------------------------------------------------------------/
	public final void setLegendItemVisible(LegendItem deck, BIItemType type, boolean visible) {
		setMarkVisible(deck.getField(), type, visible);
	}

	//------------------------------------------------------------------------/
	public final void setDeckItemVisible(DeckComponent frame, BIItemType type, boolean visible) {
		// A null frame gives a null field, which setMarkVisibleInternal treats as having no
		// legend.
		DataField field = (frame == null) ? null : findFieldForLegend(frame, type);
		setMarkVisible(field, type, visible);
	}

	//------------------------------------------------------------------------/
	public final void setMarkVisible(DataField field, BIItemType type, boolean visible) {
		setMarkVisibleInternal(field, type, visible, true);
	}

	//------------------------------------------------------------------------/
	public final void setMarkVisibleSilently(DataField field, BIItemType type, boolean visible) {
		setMarkVisibleInternal(field, type, visible, false);
	}

	//------------------------------------------------------------------------/
	private void setMarkVisibleInternal(DataField field, BIItemType type, boolean visible, boolean undoing) {
		// Does nothing when the field has no legend or the legend is already in the requested
		// state. In undoable mode the command is built before the deck is added or removed and
		// posted after.
		DeckComponent deck = (field == null) ? null : getLegendFor(field, type);

		if ((deck == null) || (isFrameShown(deck) == visible)) { return; }

		UndoableCommand manager = null;

		if (undoing) {
			manager = new MarkVisibilityCommand(getSheet(), type, field, visible);
		}
		if (visible) {
			addDeck(deck);
		} else {
			removeDeck(deck);
		}
		if (manager != null) {
			manager.post();
		}
	}

	//------------------------------------------------------------------------/
	// Mark Control
	//------------------------------------------------------------------------/
	public final void refreshGrid() {
		gridView.refresh();
	}
	//------------------------------------------------------------------------/
	public final DataField getSelectedField() {
		// Get the field from the rows shelf's selected entry.
		DeckItem item = getRowsShelf().getSelectedEntry();

		if (item == null) {
			// Get the field from the columns shelf's selected entry.
			item = getColumnsShelf().getSelectedEntry();
		}

		// The rows shelf's selection takes precedence; null means neither shelf has a selected
		// entry.
		return (item != null) ? item.getField() : null;
	}
}
