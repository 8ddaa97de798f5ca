/*
 * Builds and drives a Swing editor for the settings of one pivot field: its title, its subtotals
 * (either one combined list or separate row and column lists), its summary, subtotal and
 * grand-total summary types, an editable table of running calculations, and an optional filter.
 * The constructor builds converters, takes the data model from the host, lays out the controls and
 * then attaches listeners, in that order. Callers pick a field with setField, copy its values into
 * the controls with loadData, and write them back with saveData. loadData also creates the working
 * list of running items that addRunningRow, the table model and the button actions share. The
 * constructor registers converters, editors and renderers in JIDE's global managers under the
 * static contexts declared here.
 */
package fuck;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.EnumConverter;
import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.filter.CustomFilterEditor;
import com.jidesoft.filter.Filter;
import com.jidesoft.filter.FilterFactoryManager;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.ContextSensitiveCellRenderer;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SummaryCalculator;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideTitledBorder;
import com.jidesoft.swing.PartialEtchedBorder;
import com.jidesoft.swing.SelectAllUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

/**
 * Most fields are protected or package-private so that the helper listeners, renderers, editors
 * and actions, which are each constructed with this panel, can read and change the same controls
 * and working state.
 */
public final class FieldSettingsPanel extends JPanel {
	public static final String DEFAULT_GRAND_TOTAL_TYPE = Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.defaultGrandTotalType", "Sum (Default)"); //$NON-NLS-1$ //$NON-NLS-2$

	protected JTextField nameField;

	protected JCheckBox separateSubtotalsBox;

	/**
	 * Shown when separate subtotal settings are off; rowSubtotals and columnSubtotals replace it
	 * when they are on, as switched by setSubtotalsVisible.
	 */
	protected SubtotalsList rowColSubtotals;

	protected SubtotalsList rowSubtotals;

	protected SubtotalsList columnSubtotals;

	protected JComboBox summaryTypeCombo;

	protected JCheckBox runningConfigBox;

	protected JPanel runningPanel;

	protected ButtonPanel addRemoveButtons;

	protected JButton addButton;

	protected JButton removeButton;

	protected JButton clearButton;

	protected JCheckBox hideOriginalBox;

	/**
	 * Working copy of the field's running items, created only by loadData, so addRunningRow and
	 * the table need loadData to have run first; saveData hands this list to the field.
	 */
	List<RunningItem> runningItems;

	RunningItemTableModel runningTableModel;

	protected JTable runningTable;

	protected JComboBox subtotalSummaryCombo;

	protected JComboBox grandTotalSummaryCombo;

	protected JCheckBox filterEnableBox;

	protected JComboBox filterFieldCombo;

	protected JComboBox filterKeyCombo;

	protected CustomFilterEditor filterEditor;

	protected JRadioButton farRadio;

	protected JRadioButton nearRadio;

	/**
	 * The field being edited; set by setField and read by loadData and saveData through getField.
	 */
	PivotField currentField;

	TableModelHolder dataModel;

	PivotComponent modelHost;

	/**
	 * Maps running-type integers to display labels for the running table; registered under
	 * runningTypeConverterContext in installComponents.
	 */
	EnumConverter runningTypeConverter;

	private ObjectConverter fieldConverter;
	private ObjectConverter compareToConverter;

	/**
	 * These context keys tie the converters, editors and renderers registered by this class to the
	 * values they handle, so they apply only where these contexts are used and not to every
	 * Integer, Object or PivotField cell.
	 */
	static final ConverterContext runningTypeConverterContext = new ConverterContext("RunningType");  //$NON-NLS-1$

	static final EditorContext runningTypeEditorContext = new EditorContext("RunningType");  //$NON-NLS-1$

	static final ConverterContext pivotFieldConverterContext = new ConverterContext("PivotField");  //$NON-NLS-1$

	static final EditorContext pivotFieldEditorContext = new EditorContext("PivotField");  //$NON-NLS-1$

	static final EditorContext compareToEditorContext = new EditorContext("CompareTo");  //$NON-NLS-1$

	@SuppressWarnings({"unchecked"})
	public FieldSettingsPanel(PivotComponent modelHost) {

		this.modelHost = modelHost;

		// Renderer registration is global, so it is done only when the PivotField renderer for this
		// context is not already a ContextSensitiveCellRenderer; the compareTo renderer is
		// registered under the same check.
		if (!(CellRendererManager.getRenderer(PivotField.class, pivotFieldEditorContext) instanceof ContextSensitiveCellRenderer)) {
			CellRendererManager.registerRenderer(PivotField.class, new ContextSensitiveCellRenderer(), pivotFieldEditorContext);
			CellRendererManager.registerRenderer(Object.class, new ContextSensitiveCellRenderer(), compareToEditorContext);
		}

		// Pairs each code with the label at the same position: 0 Difference, 1 "% of", 2 "%
		// Difference from", 3 Running Total and 4 "% of Total", so a new running row with type 0
		// shows as Difference.
		runningTypeConverter = new EnumConverter(
				"RunningType",  //$NON-NLS-1$
				new Integer[] {0, 1, 2, 3, 4},
				new String[] {Translations.get("com.jidesoft.pivot.FieldSettingsPanel.RunningType.Difference", "Difference"), Translations.get("com.jidesoft.pivot.FieldSettingsPanel.RunningType.PercentageOfItem", "% of"), Translations.get("com.jidesoft.pivot.FieldSettingsPanel.RunningType.PercentageFromItem", "% Difference from"), Translations.get("com.jidesoft.pivot.FieldSettingsPanel.RunningType.Total", "Running Total"), Translations.get("com.jidesoft.pivot.FieldSettingsPanel.RunningType.PercentageOfTotal", "% of Total")}); //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$

		compareToConverter = new PivotConverterContext(this.modelHost);

		fieldConverter = new PivotFieldObjectConverter(this);

		// Must be assigned before installComponents, which passes this panel to
		// RunningItemTableModel and tests whether dataModel is a RunningCapableModel to decide if
		// the running controls can appear.
		dataModel = this.modelHost.getDataModel();

		installComponents();
		// Runs after installComponents because every listener is attached to a control created
		// there.
		installListeners();
	}

	protected final void installComponents() {
		separateSubtotalsBox = new JCheckBox(
				Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.separateSettings", "Separate Subtotal Settings for Row or Column Fields")); //$NON-NLS-1$  //$NON-NLS-2$

		runningConfigBox = new JCheckBox(
				Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.runningConfiguration", "Running Configuration")); //$NON-NLS-1$  //$NON-NLS-2$
		runningConfigBox.setMnemonic(Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.runningConfiguration.mnemonic", "U").charAt(0));  //$NON-NLS-1$  //$NON-NLS-2$

		JLabel label = new JLabel(Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.name", "Name:")); //$NON-NLS-1$  //$NON-NLS-2$
		label.setDisplayedMnemonic(Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.name.mnemonic", "N").charAt(0));  //$NON-NLS-1$  //$NON-NLS-2$

		nameField = new JTextField();
		label.setLabelFor(nameField);

		rowColSubtotals = new SubtotalsList();
		rowColSubtotals.setBorder(new JideTitledBorder(new PartialEtchedBorder(1),
			Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.subtotals", "Subtotals (For Row or Column Fields)"))); //$NON-NLS-1$  //$NON-NLS-2$

		rowSubtotals = new SubtotalsList();
		rowSubtotals.setBorder(new JideTitledBorder(new PartialEtchedBorder(1),
			Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.subtotalsForRow", "Subtotals (For Row Fields)"))); //$NON-NLS-1$  //$NON-NLS-2$

		columnSubtotals = new SubtotalsList();
		columnSubtotals.setBorder(new JideTitledBorder(new PartialEtchedBorder(1),
			Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.subtotalsForColumn", "Subtotals (For Column Fields)"))); //$NON-NLS-1$  //$NON-NLS-2$

		summaryTypeCombo = new JComboBox();
		// A fixed prototype of 17 characters sets the combo width from that text rather than from
		// its items, so the width stays the same when loadData swaps in new models.
		summaryTypeCombo.setPrototypeDisplayValue("AAAAAAAAAAAAAAAAA"); //$NON-NLS-1$
		ListCellRenderer renderer = summaryTypeCombo.getRenderer();
		// The new renderer is given the combo's default renderer, whereas the subtotal,
		// grand-total and filter combos get renderers built from the panel alone.
		summaryTypeCombo.setRenderer(new SummaryTypeRenderer(this, renderer));

		subtotalSummaryCombo = new JComboBox();
		subtotalSummaryCombo.setPrototypeDisplayValue("AAAAAAAAAAAAAAAAA"); //$NON-NLS-1$
		subtotalSummaryCombo.setRenderer(new SubtotalSummaryRenderer(this));

		grandTotalSummaryCombo = new JComboBox();
		grandTotalSummaryCombo.setPrototypeDisplayValue("AAAAAAAAAAAAAAAAA"); //$NON-NLS-1$
		grandTotalSummaryCombo.setRenderer(new GrandTotalSummaryRenderer(this));

		farRadio = new JRadioButton(Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.far", "Far")); //$NON-NLS-1$  //$NON-NLS-2$
		farRadio.setMnemonic(Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.far.mnemonic", "F").charAt(0));  //$NON-NLS-1$  //$NON-NLS-2$
		nearRadio = new JRadioButton(Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.near", "Near")); //$NON-NLS-1$  //$NON-NLS-2$
		nearRadio.setMnemonic(Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.near.mnemonic", "N").charAt(0));  //$NON-NLS-1$  //$NON-NLS-2$

		filterEnableBox = new JCheckBox(Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.enableFilter", "Enable Filter")); //$NON-NLS-1$  //$NON-NLS-2$

		filterFieldCombo = new JComboBox();
		filterFieldCombo.setPrototypeDisplayValue("AAAAAAAAAAAAAAAAA"); //$NON-NLS-1$
		filterFieldCombo.setRenderer(new FilterFieldRenderer(this));

		filterKeyCombo = new JComboBox();
		filterKeyCombo.setPrototypeDisplayValue("AAAAAAAAAAAAAAAAA"); //$NON-NLS-1$
		filterKeyCombo.setRenderer(new FilterKeyRenderer(this));
		// Starts from the default filter factory with no field type; loadData resets it with the
		// current field's type, converter context and possible values.
		filterEditor = new CustomFilterEditor(FilterFactoryManager.getDefaultInstance());

		JPanel panel = new JPanel(new BorderLayout(6, 6));
		panel.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 0));
		panel.add(label, BorderLayout.BEFORE_LINE_BEGINS);
		panel.add(nameField, BorderLayout.CENTER);
		panel.add(separateSubtotalsBox, BorderLayout.PAGE_END);

		JPanel summaryPanel = new JPanel(new BorderLayout(10, 6));
		JPanel leftSummaryPanel = new JPanel(new BorderLayout(10, 6));
		String summaryTitle = Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.summary", "Summary (For Data Fields)"); //$NON-NLS-1$  //$NON-NLS-2$
		leftSummaryPanel.setBorder(new JideTitledBorder(new PartialEtchedBorder(1),
			summaryTitle));
		leftSummaryPanel.add(summaryTypeCombo, BorderLayout.BEFORE_LINE_BEGINS);
		leftSummaryPanel.add(runningConfigBox, BorderLayout.AFTER_LINE_ENDS);
		// The box's minimum width is the pixel width of its title in this panel's font plus 10, so
		// a title 200 pixels wide gives a minimum of 210 by 10 and the border title is not
		// clipped; it is skipped when no font is set.
		if (getFont() != null) {
			FontMetrics fm = getFontMetrics(getFont());
			leftSummaryPanel.setMinimumSize(new Dimension(fm.charsWidth(summaryTitle.toCharArray(), 0, summaryTitle.length()) + 10, 10));
		}

		runningPanel = new JPanel(new BorderLayout(10, 6));
		addRemoveButtons = new ButtonPanel(1);

		runningTableModel = new RunningItemTableModel(this);

		// Unlike the guarded renderer registration in the constructor, these registrations run on
		// every construction, and the editors created here are bound to this panel instance.
		ObjectConverterManager.registerConverter(Integer.class, runningTypeConverter, runningTypeConverterContext);
		CellEditorManager.registerEditor(Integer.class, new RunningTypeEditor(this), runningTypeEditorContext);
		ObjectConverterManager.registerConverter(PivotField.class, fieldConverter, pivotFieldConverterContext);
		CellEditorManager.registerEditor(PivotField.class, new PivotFieldEditor(this), pivotFieldEditorContext);
		ObjectConverterManager.registerConverter(RunningTotalValueType.class, compareToConverter, PivotConverterContext.CONTEXT);
		CellEditorManager.registerEditor(RunningTotalValueType.class, new CompareToEditor(this), compareToEditorContext);

		runningTable = new SortableTable(runningTableModel);
		runningTable.setPreferredScrollableViewportSize(new Dimension(300, 50));
		runningTable.setAutoResizeMode(256);

		// Each button's action is given this panel, through which it can reach runningItems and
		// the table model.
		addButton = new JButton(new AddRunningItemAction(this, Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.add", "Add"))); //$NON-NLS-1$  //$NON-NLS-2$
		addButton.setMnemonic(Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.add.mnemonic", "Add").charAt(0)); //$NON-NLS-1$  //$NON-NLS-2$

		removeButton = new JButton(new DeleteRowsAction(this, Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.remove", "Remove"))); //$NON-NLS-1$  //$NON-NLS-2$
		removeButton.setMnemonic(Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.remove.mnemonic", "R").charAt(0)); //$NON-NLS-1$  //$NON-NLS-2$

		clearButton = new JButton(new ClearRunningItemsAction(this, Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.clear", "Clear"))); //$NON-NLS-1$  //$NON-NLS-2$
		clearButton.setMnemonic(Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.clear.mnemonic", "L").charAt(0)); //$NON-NLS-1$  //$NON-NLS-2$

		addRemoveButtons.addButton(addButton);
		addRemoveButtons.addButton(removeButton);
		addRemoveButtons.addButton(clearButton);

		runningPanel.add(addRemoveButtons, BorderLayout.AFTER_LINE_ENDS);

		JScrollPane sp = new JScrollPane(runningTable);
		runningPanel.add(sp, BorderLayout.CENTER);
		hideOriginalBox = new JCheckBox(Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.hideOriginalData", "Hide Original Data")); //$NON-NLS-1$  //$NON-NLS-2$
		hideOriginalBox.setMnemonic(Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.hideOriginalData.mnemonic", "O").charAt(0)); //$NON-NLS-1$  //$NON-NLS-2$
		runningPanel.add(hideOriginalBox, BorderLayout.PAGE_END);

		leftSummaryPanel.add(runningPanel, BorderLayout.PAGE_END);

		// Without a running-capable model both the box and the panel are hidden; the next line
		// then derives the panel from the box, and because the box starts unselected the panel
		// starts hidden in either case.
		if (!(dataModel instanceof RunningCapableModel)) {
			runningConfigBox.setVisible(false);
			runningPanel.setVisible(false);
		}
		runningPanel.setVisible(runningConfigBox.isVisible() && runningConfigBox.getModel().isSelected());

		JPanel leftSubtotalPanel = new JPanel(new BorderLayout(10, 6));
		String subtotalSummaryTitle = Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.subtotalSummaryType", "Subtotal Summary Type (For Data Fields)"); //$NON-NLS-1$  //$NON-NLS-2$
		leftSubtotalPanel.setBorder(new JideTitledBorder(new PartialEtchedBorder(1), subtotalSummaryTitle));
		leftSubtotalPanel.add(subtotalSummaryCombo, BorderLayout.BEFORE_LINE_BEGINS);
		// Same minimum-width rule as the summary box: title width in pixels plus 10.
		if (getFont() != null) {
			FontMetrics fm = getFontMetrics(getFont());
			leftSubtotalPanel.setMinimumSize(new Dimension(fm.charsWidth(subtotalSummaryTitle.toCharArray(), 0, subtotalSummaryTitle.length()) + 10, 10));
		}

		JPanel leftGrandTotalPanel = new JPanel(new BorderLayout(10, 6));
		String grandTotalSummaryTitle = Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.grandTotalSummaryType", "Grand Total Summary Type (For Data Fields)"); //$NON-NLS-1$  //$NON-NLS-2$
		leftGrandTotalPanel.setBorder(new JideTitledBorder(new PartialEtchedBorder(1), grandTotalSummaryTitle));
		leftGrandTotalPanel.add(grandTotalSummaryCombo, BorderLayout.BEFORE_LINE_BEGINS);
		if (getFont() != null) {
			FontMetrics fm = getFontMetrics(getFont());
			leftGrandTotalPanel.setMinimumSize(new Dimension(fm.charsWidth(grandTotalSummaryTitle.toCharArray(), 0, grandTotalSummaryTitle.length()) + 10, 10));
		}

		JPanel selectionPanel = new JPanel();
		// The last argument is the gap between stacked rows; the enable box, field row and key row
		// keep fixed heights.
		selectionPanel.setLayout(new JideBoxLayout(selectionPanel, BoxLayout.Y_AXIS, 6));
		selectionPanel.add(filterEnableBox, JideBoxLayout.FIX);
		String filterTitle = Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.filterBorder", "Filter Setting (For Data Fields)"); //$NON-NLS-1$  //$NON-NLS-2$
		selectionPanel.setBorder(new JideTitledBorder(new PartialEtchedBorder(1), filterTitle));

		JPanel field = new JPanel(new BorderLayout(10, 6));
		field.add(new JLabel(Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.filterField", "Filter On Field:")), BorderLayout.BEFORE_LINE_BEGINS); //$NON-NLS-1$  //$NON-NLS-2$
		field.add(filterFieldCombo);
		selectionPanel.add(field, JideBoxLayout.FIX);

		JPanel key = new JPanel(new BorderLayout(10, 6));
		key.add(new JLabel(Translations.get("com.jidesoft.pivot.FieldSettingsPanel.FieldSettings.filterKey", "Filter On Key:")), BorderLayout.BEFORE_LINE_BEGINS); //$NON-NLS-1$  //$NON-NLS-2$
		key.add(filterKeyCombo);
		selectionPanel.add(key, JideBoxLayout.FIX);

		// VARY lets the filter editor take the vertical space left after the fixed rows.
		selectionPanel.add(filterEditor, JideBoxLayout.VARY);

		JPanel selectionCriteriaPanel = new JPanel(new GridLayout(1, 2, 6, 6));
		// Near and Far are laid out side by side in a one-row, two-column grid with 6-pixel gaps.
		selectionCriteriaPanel.add(nearRadio);
		selectionCriteriaPanel.add(farRadio);

		JPanel rightSide = new JPanel();
		rightSide.setLayout(new JideBoxLayout(rightSide, BoxLayout.Y_AXIS));
		rightSide.add(panel, JideBoxLayout.FIX);
		JPanel subtotalsPanel = new JPanel();
		subtotalsPanel.setLayout(new JideBoxLayout(subtotalsPanel, BoxLayout.Y_AXIS, 4));
		subtotalsPanel.add(rowColSubtotals);
		subtotalsPanel.add(rowSubtotals);
		subtotalsPanel.add(columnSubtotals);
		// The subtotal lists share the flexible space, while the name row, summary boxes and
		// filter box keep fixed heights.
		rightSide.add(subtotalsPanel, JideBoxLayout.FLEXIBLE);

		summaryPanel.add(leftSummaryPanel, BorderLayout.PAGE_START);
		summaryPanel.add(leftSubtotalPanel, BorderLayout.CENTER);
		summaryPanel.add(leftGrandTotalPanel, BorderLayout.PAGE_END);

		rightSide.add(summaryPanel, JideBoxLayout.FIX);
		rightSide.add(selectionPanel, JideBoxLayout.FIX);
		// Trailing glue takes any extra height so the fixed sections stay packed at the top.
		rightSide.add(Box.createGlue(), JideBoxLayout.VARY);

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		add(rightSide);
	}

	/**
	 * Appends a running item with default values and tells the table about it.
	 */
	final void addRunningRow() {
		PivotField[] rowFields = dataModel.getRowFields();

		RunningItem runningItem = new RunningItem();
		runningItem.setRunningType(0);
		// The base field defaults to the last entry of the row-field array, or null when there are
		// no row fields.
		runningItem.setBaseField(rowFields.length > 0 ? rowFields[rowFields.length - 1] : null);
		runningItem.setBaseItem(PivotConstants.DEFAULT_BASE_ITEM);
		runningItem.setCompareToType(RunningTotalValueType.DEFAULT_VALUE);
		runningItems.add(runningItem);
		// Only the new last row is reported; with two items already in the list the new one sits
		// at index 2 and the event covers rows 2 to 2.
		runningTableModel.fireTableRowsInserted(runningItems.size() - 1, runningItems.size() - 1);
	}

	@SuppressWarnings({"unchecked"})
	protected final void installListeners() {
		// Installed on the name field, which getInitFocusedComponent returns as the first
		// component to focus.
		SelectAllUtils.install(nameField);

		// The separate-subtotals box, the running-configuration box, the filter enable box and the
		// filter-field combo each get a listener built with this panel.
		separateSubtotalsBox.addItemListener(new SeparateSubtotalsListener(this));
		runningConfigBox.addItemListener(new PanelVisibilityListener(this));
		filterEnableBox.addItemListener(new FilterEnableListener(this));
		filterFieldCombo.addActionListener(new FilterFieldListener(this));
		// Grouping makes Near and Far mutually exclusive; until one is chosen, neither is
		// selected.
		ButtonGroup directionGroup = new ButtonGroup();
		directionGroup.add(nearRadio);
		directionGroup.add(farRadio);
	}

	/**
	 * True shows the separate row and column lists and hides the combined one; false does the
	 * reverse.
	 */
	final void setSubtotalsVisible(boolean show) {
		if (show) {
			rowColSubtotals.setVisible(false);
			rowSubtotals.setVisible(true);
			columnSubtotals.setVisible(true);
		}
		else {
			rowColSubtotals.setVisible(true);
			rowSubtotals.setVisible(false);
			columnSubtotals.setVisible(false);
		}

		// Packs the enclosing window so it resizes to the lists now shown; nothing happens while
		// the panel is not inside a Window.
		Container topLevel = getTopLevelAncestor();
		if (topLevel instanceof Window) {
			((Window) topLevel).pack();
		}
	}

	/**
	 * Gets the field that will be configured.
	 *
	 * @return the field that will be configured.
	 */
	public final PivotField getField() {
		return currentField;
	}

	/**
	 * Sets the field that will be configured.
	 *
	 * @param field the field that will be configured.
	 */
	public final void setField(PivotField field) {
		// Running settings need all of the conditions below; for example, a DATA field in a model
		// with no row fields hides both the box and the panel even if the box is selected.
		currentField = field;

		// Running settings need a running-capable model, a DATA field and at least one
		// row field.
		boolean showRunning = dataModel instanceof RunningCapableModel && field != null &&
				field.getAreaType() == PivotCalculator.DATA && dataModel.getRowFields().length > 0;
		runningConfigBox.setVisible(showRunning);
		runningPanel.setVisible(runningConfigBox.isVisible() && runningConfigBox.getModel().isSelected());

		SummaryCalculator summaryCalculator = dataModel.getSummaryCalculator();
		// One list model is built from the model's summary calculator and shared by all three
		// subtotal lists.
		SubtotalListModel subtotalListModel = new SubtotalListModel(this, summaryCalculator);

		// For fields of area type 0 or 1, the subtotal choices are narrowed to the summaries that
		// at least one data field allows.
		if (currentField.getAreaType() == 1 ||
			currentField.getAreaType() == 0) {
			// With 5 summaries and data fields allowing {0, 1} and {1, 3}, the union marks 0, 1
			// and 3; codes below 0 or at or above the count are ignored rather than indexing out
			// of bounds.
			boolean[] summaries = new boolean[summaryCalculator.getNumberOfSummaries()];
			Arrays.fill(summaries, false);
			for (PivotField dataField : dataModel.getDataFields()) {
				int[] array = summaryCalculator.getAllowedSummaries(dataField.getType(), dataField.getConverterContext());
				for (int summary : array) {
					if (summary < summaries.length && summary >= 0) {
						summaries[summary] = true;
					}
				}
			}

			List<Integer> types = new ArrayList<Integer>();
			for (int i = 0; i < summaries.length; i++) {
				if (summaries[i]) {
					types.add(i);
				}
			}

			// Narrowing happens only when the union is neither empty nor all summaries; in the
			// example allowedTypes becomes [0, 1, 3], while an empty union or one covering all 5
			// sets no restriction here.
			if (types.size() > 0 && types.size() < summaries.length) {
				int[] allowedTypes = new int[types.size()];
				for (int i = 0; i < allowedTypes.length; i++) {
					allowedTypes[i] = types.get(i);
				}

				// only enable allowed types
				rowColSubtotals.setAllowedSummaries(allowedTypes);
				rowSubtotals.setAllowedSummaries(allowedTypes);
				columnSubtotals.setAllowedSummaries(allowedTypes);
			}
		}

		// The new list model is installed on all three lists whatever the area type.
		rowColSubtotals.setListModel(subtotalListModel);
		rowSubtotals.setListModel(subtotalListModel);
		columnSubtotals.setListModel(subtotalListModel);
	}

	/**
	 * Loads data to various GUI components based on the information in the field.
	 */
	@SuppressWarnings({"unchecked"})
	public final void loadData() {
		// Returns at once when no field has been set.
		PivotField field = getField();
		if (field == null) return;

		nameField.setText(field.getTitle());
		rowColSubtotals.loadSubtotals(field.getSubtotalType(), field.getCustomSubtotals());
		rowSubtotals.loadSubtotals(field.getRowSubtotalType(), field.getRowCustomSubtotals());
		columnSubtotals.loadSubtotals(field.getColumnSubtotalType(), field.getColumnCustomSubtotals());

		SummaryCalculator summaryCalculator = dataModel.getSummaryCalculator();
		int[] allowedSummaries = summaryCalculator.getAllowedSummaries(field.getType(), field.getConverterContext());
		// Each combo gets its own DefaultComboBoxModel because a Swing combo box model holds the
		// selected item, so sharing one model would tie the three selections together.
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		for (int allowedSummarie : allowedSummaries) {
			model.addElement(allowedSummarie);
		}
		summaryTypeCombo.setModel(model);
		// The items are boxed Integer summary codes, so the field's summary type is matched by
		// value.
		summaryTypeCombo.setSelectedItem(field.getSummaryType());

		model = new DefaultComboBoxModel();
		for (int allowedSummarie : allowedSummaries) {
			model.addElement(allowedSummarie);
		}
		subtotalSummaryCombo.setModel(model);
		subtotalSummaryCombo.setSelectedItem(field.getSubtotalSummaryType());

		model = new DefaultComboBoxModel();
		for (int allowedSummarie : allowedSummaries) {
			model.addElement(allowedSummarie);
		}
		grandTotalSummaryCombo.setModel(model);
		grandTotalSummaryCombo.setSelectedItem(field.getGrandTotalSummaryType());

		model = new DefaultComboBoxModel();
		// Keys from the row header model come first, followed by keys from the column header
		// model.
		for (Object value : dataModel.getRowHeaderModel().getKeys()) {
			model.addElement(value);
		}
		for (Object value : dataModel.getColumnHeaderModel().getKeys()) {
			model.addElement(value);
		}
		filterKeyCombo.setModel(model);
		filterKeyCombo.setSelectedItem(field.getFilterKey());

		model = new DefaultComboBoxModel();
		// Column fields come first, followed by row fields.
		for (PivotField cellSpan : dataModel.getColumnFields()) {
			model.addElement(cellSpan);
		}
		for (PivotField cellSpan : dataModel.getRowFields()) {
			model.addElement(cellSpan);
		}
		filterFieldCombo.setModel(model);
		filterFieldCombo.setSelectedItem(field.getFilterField());

		filterEditor.reset(FilterFactoryManager.getDefaultInstance(), currentField.getType(), currentField.getConverterContext(), currentField.getPossibleValues());

		// Only the first stored filter is loaded into the editor; null or an empty array clears
		// the editor.
		Filter[] filters = field.getFilters();
		if (filters != null && filters.length > 0) {
			filterEditor.setFilter(filters[0]);
		}
		else {
			filterEditor.setFilter(null);
		}

		// The checkbox and the visible subtotal lists are set together from the same flag.
		separateSubtotalsBox.setSelected(field.isSeparateSubtotalSettings());
		setSubtotalsVisible(field.isSeparateSubtotalSettings());

		// Each item is copied field by field, so edits in the running table change only the copies
		// until saveData passes the list to the field.
		runningItems = new ArrayList<RunningItem>();
		List<RunningItem> runningItems1 = field.getRunningItems();
		if (runningItems1 != null) {
			for (RunningItem runningItem : runningItems1) {
				RunningItem runningItemCopy = new RunningItem();
				runningItemCopy.setBaseField(runningItem.getBaseField());
				runningItemCopy.setBaseItem(runningItem.getBaseItem());
				runningItemCopy.setRunningType(runningItem.getRunningType());
				runningItemCopy.setCompareToType(runningItem.getCompareToType());
				runningItemCopy.setCompareToValue(runningItem.getCompareToValue());
				runningItems.add(runningItemCopy);
			}
		}
		// The running box starts selected only when the field already has at least one running
		// item.
		runningConfigBox.setSelected(field.getRunningItems() != null && field.getRunningItems().size() > 0);
		hideOriginalBox.setSelected(field.isHideOriginalData());

		// Filtering counts as on only when the field has a filter field, a filter key and at least
		// one filter; when it is off, the combos and the editor are disabled, and the other branch
		// leaves their enabled state as it is.
		filterEnableBox.setSelected(field.getFilterField() != null && field.getFilterKey() != null && field.getFilters() != null && field.getFilters().length > 0);
		if (!filterEnableBox.isSelected()) {
			filterFieldCombo.setEnabled(false);
			filterKeyCombo.setEnabled(false);
			filterEditor.setEnabled(false);
		}

		// Each parent is the titled box holding the combo, so the whole box shows only for fields
		// allowed as data fields.
		Container tcp = summaryTypeCombo.getParent();
		if (tcp != null) {
			tcp.setVisible(field.isAllowedAsDataField());
		}
		tcp = subtotalSummaryCombo.getParent();
		if (tcp != null) {
			tcp.setVisible(field.isAllowedAsDataField());
		}
		tcp = grandTotalSummaryCombo.getParent();
		if (tcp != null) {
			tcp.setVisible(field.isAllowedAsDataField());
		}

		// The parent of the enable box is the whole filter section.
		tcp = filterEnableBox.getParent();
		if (tcp != null) {
			tcp.setVisible(field.isAllowedAsDataField());
		}

		// The parent of the name field is the row holding the name and the separate-subtotals box;
		// it shows for fields allowed in rows or columns.
		tcp = nameField.getParent();
		if (tcp != null) {
			tcp.setVisible(field.isAllowedAsRowField() || field.isAllowedAsColumnField());
		}
		// The parent of the combined list holds all three subtotal lists, so they show or hide
		// together.
		tcp = rowColSubtotals.getParent();
		if (tcp != null) {
			tcp.setVisible(field.isAllowedAsRowField() || field.isAllowedAsColumnField());
		}

		// Packs the enclosing window because the sections shown or hidden above change its needed
		// size.
		Container topLevel = getTopLevelAncestor();
		if (topLevel instanceof Window) {
			((Window) topLevel).pack();
		}
	}

	/**
	 * Saves values from various GUI components to that field.
	 */
	public final void saveData() {
		// Does nothing when no field has been set.
		PivotField field = getField();
		if (field == null) return;

		field.setTitle(nameField.getText());

		// Codes 0, 1 and 2 are passed for the combined, row and column lists respectively.
		rowColSubtotals.saveSubtotals(field, 0);
		rowSubtotals.saveSubtotals(field, 1);
		columnSubtotals.saveSubtotals(field, 2);

		// The selected items are the boxed Integer codes that loadData put into these combos.
		field.setSummaryType((Integer) summaryTypeCombo.getSelectedItem());
		field.setSubtotalSummaryType((Integer) subtotalSummaryCombo.getSelectedItem());
		field.setGrandTotalSummaryType((Integer) grandTotalSummaryCombo.getSelectedItem());

		field.setSeparateSubtotalSettings(separateSubtotalsBox.isSelected());
		// Hands over the working list built by loadData and edited through the table, without
		// copying it again.
		field.setRunningItems(runningItems);

		field.setHideOriginalData(hideOriginalBox.isSelected());

		// When enabled, the first filter from the editor is saved as a one-element array; when
		// disabled, the filter field, key and filters are all set to null, so the next loadData
		// reads filtering as off.
		if (filterEnableBox.isSelected()) {
			field.setFilterField((PivotField) filterFieldCombo.getSelectedItem());
			field.setFilterKey((ColumnHeaderModel) filterKeyCombo.getSelectedItem());
			field.setFilters(new Filter[] { filterEditor.getFilter() });
		}
		else {
			field.setFilterField(null);
			field.setFilterKey(null);
			field.setFilters(null);
		}
	}

	/**
	 * Gets the component that is focused first when this panel is shown.
	 *
	 * @return the component that is focused first when this panel is shown.
	 */
	public final Component getInitFocusedComponent() {
		// Focus goes to the name field, on which installListeners installed SelectAllUtils.
		return nameField;
	}
}
