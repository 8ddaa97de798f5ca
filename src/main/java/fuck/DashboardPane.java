package fuck;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.databindings.BIDashboardObjectData;
import com.torsalor.bistudio.databindings.BILayoutData;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.AbstractAction;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.undo.UndoManager;

/**
 * The model and surface of a dashboard: the workbook's worksheet list on the left, the item dock
 * with the worksheets and their legends in the middle, and the dock of filter cards and parameter
 * controls on the right. Items are kept by key; a hidden item stays registered without a leaf.
 * The selected item is the selected one of either dock; the active item is the one last
 * selected or activated. A filter card is the one the sheet's filter deck makes and a parameter
 * control the real one; a legend's card only names its sheet (a plain stand-in for a legend).
 */
public class DashboardPane extends JPanel {
    private final LayoutHelper layoutHelper;
    private final DashboardView view;
    private final ItemContainer itemDock;
    private final ItemContainer mainDock;
    private final WorksheetListPanel listPanel;
    private final Map<String, DashboardItem> items = new LinkedHashMap<>();
    private final Map<Worksheet, Boolean> highlightStates = new HashMap<>();
    private final List<DataSource> dataSources = new ArrayList<>();
    private DashboardItem activeItem;
    private final UndoManager undo = new UndoManager();
    private final Consumer<StudioEvent> editRecorder = this::record;

    public DashboardPane(LayoutHelper layoutHelper, DashboardView view) {
        super(new BorderLayout());
        this.layoutHelper = layoutHelper;
        this.view = view;
        layoutHelper.setModel(this);
        itemDock = new ItemContainer(this, 3);
        mainDock = new ItemContainer(this, 1);
        mainDock.setPreferredSize(new Dimension(200, 0));
        listPanel = new WorksheetListPanel(this);
        listPanel.setPreferredSize(new Dimension(160, 0));
        add(listPanel, BorderLayout.WEST);
        add(itemDock, BorderLayout.CENTER);
        add(mainDock, BorderLayout.EAST);
        bindUndo(this, undo, editRecorder);
    }

    //----------------------------------------------------------------------------------------/
    // undo of the dashboard's visibility changes (Ctrl+Z, Ctrl+Y while the dashboard is shown)

    /**
     * Ctrl+Z / Ctrl+Y on the component undo and redo the manager's edits; the recorder hears the
     * posted edits while the component is shown.
     */
    static void bindUndo(JComponent owner, UndoManager undo, Consumer<StudioEvent> recorder) {
        bindKey(owner, KeyEvent.VK_Z, "undo", undo::undo, undo::canUndo);
        bindKey(owner, KeyEvent.VK_Y, "redo", undo::redo, undo::canRedo);
        owner.addAncestorListener(new AncestorListener() {
            public void ancestorAdded(AncestorEvent e) {
                StudioEvent.addListener(recorder);
            }

            public void ancestorRemoved(AncestorEvent e) {
                StudioEvent.removeListener(recorder);
            }

            public void ancestorMoved(AncestorEvent e) {
            }
        });
    }

    private static void bindKey(JComponent owner, int key, String name, Runnable action, BooleanSupplier possible) {
        owner.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(key, InputEvent.CTRL_DOWN_MASK), name);
        owner.getActionMap().put(name, new AbstractAction(name) {
            public void actionPerformed(ActionEvent e) {
                if (possible.getAsBoolean()) {
                    action.run();
                }
            }
        });
    }

    /** The edits of this dashboard's item visibility changes, undone and redone in turn. */
    public final UndoManager getUndoManager() {
        return undo;
    }

    private void record(StudioEvent event) {
        if (event instanceof LayoutSnapshotEdit && ((LayoutSnapshotEdit) event).getOwner() == view) {
            undo.addEdit(((LayoutSnapshotEdit) event).toUndoableEdit());
        }
    }

    public final DashboardView getView() {
        return view;
    }

    /** The dock of filter cards and parameter controls. */
    public final ItemContainer getDockManager() {
        return mainDock;
    }

    /** The dock of worksheets and legends. */
    public final ItemContainer getItemDockManager() {
        return itemDock;
    }

    public final WorksheetListPanel getWorksheetListPanel() {
        return listPanel;
    }

    /** The panes of the dashboard: it is one. */
    public final List<DashboardPane> getPanes() {
        return Collections.singletonList(this);
    }

    /** The dock whose worksheet panels the pane shows. */
    public final ItemContainer getPanel() {
        return itemDock;
    }

    /** The leaves of both docks. */
    public final List<JComponent> getComponentList() {
        List<JComponent> list = new ArrayList<>();
        Collections.addAll(list, itemDock.getAllItems());
        Collections.addAll(list, mainDock.getAllItems());
        return list;
    }

    private ItemContainer dockOf(DashboardItem item) {
        return item.getItemType() == BIItemType.Filter || item.getItemType() == BIItemType.Parameter ? mainDock : itemDock;
    }

    //----------------------------------------------------------------------------------------/
    // items

    /** Registers the item (or finds the one under its key) and docks it unless it is docked. */
    public final void addItem(DashboardItem item) {
        DashboardItem known = items.putIfAbsent(item.getKey(), item);
        DashboardItem it = known == null ? item : known;
        it.setPane(this);
        if (it.getLeaf() == null) {
            dockOf(it).dock(it);
        }
    }

    private void removeItem(DashboardItem item) {
        if (item != null) {
            items.remove(item.getKey());
            dockOf(item).undock(item, false);
            if (activeItem == item) {
                activeItem = null;
            }
        }
    }

    public final void addSheet(Worksheet sheet) {
        if (getItem(sheet) == null) {
            WorksheetItem item = new WorksheetItem(sheet);
            addItem(item);
            item.recreate();
        }
    }

    /** Takes the sheet off the dashboard with its filter cards and legends. */
    public final void removeSheet(Worksheet sheet) {
        for (DashboardItem item : new ArrayList<>(items.values())) {
            if (item.getWorksheet() == sheet) {
                removeItem(item);
            }
        }
        highlightStates.remove(sheet);
    }

    public final void clearItems() {
        for (DashboardItem item : new ArrayList<>(items.values())) {
            removeItem(item);
        }
        highlightStates.clear();
    }

    public final boolean isEmpty() {
        return items.isEmpty();
    }

    public final WorksheetItem getItem(Worksheet sheet) {
        DashboardItem item = sheet == null ? null : items.get(WorksheetEntry.keyFor(sheet));
        return item instanceof WorksheetItem ? (WorksheetItem) item : null;
    }

    /** Every worksheet item, hidden ones included. */
    public final List<WorksheetItem> getAllItems() {
        List<WorksheetItem> list = new ArrayList<>();
        for (DashboardItem item : items.values()) {
            if (item instanceof WorksheetItem) {
                list.add((WorksheetItem) item);
            }
        }
        return list;
    }

    /** The worksheet items shown. */
    public final List<WorksheetItem> getWorksheetItems() {
        List<WorksheetItem> list = getAllItems();
        list.removeIf(item -> item.getLeaf() == null);
        return list;
    }

    public final List<Worksheet> getSheets() {
        List<Worksheet> sheets = new ArrayList<>();
        for (WorksheetItem item : getAllItems()) {
            sheets.add(item.getWorksheet());
        }
        return sheets;
    }

    /** The sheets of every item, each once. */
    public final List<Worksheet> getAllSheets() {
        List<Worksheet> sheets = new ArrayList<>();
        for (DashboardItem item : items.values()) {
            if (item.getWorksheet() != null && !sheets.contains(item.getWorksheet())) {
                sheets.add(item.getWorksheet());
            }
        }
        return sheets;
    }

    /** The workbook's worksheets, which the worksheet list shows. */
    public final List<Worksheet> getSheetList() {
        List<Worksheet> sheets = new ArrayList<>();
        for (Object sheet : layoutHelper.getWorkbook().getWindow().getWorksheetRegistry().getWorksheets()) {
            sheets.add((Worksheet) sheet);
        }
        return sheets;
    }

    /** The sheet of that name on the dashboard. */
    public final Worksheet findSheet(String name) {
        return byName(getAllSheets(), name);
    }

    private static Worksheet byName(List<Worksheet> sheets, String name) {
        for (Worksheet sheet : sheets) {
            if (sheet.getName().equals(name)) {
                return sheet;
            }
        }
        return null;
    }

    public final ItemPanel findPanel(String key) {
        DashboardItem item = items.get(key);
        return item instanceof WorksheetItem ? ((WorksheetItem) item).getPanel() : null;
    }

    /** The panel that shows the sheet on the dashboard, null when it is not on it. */
    public final ItemPanel findSheetView(Worksheet sheet) {
        WorksheetItem item = getItem(sheet);
        return item == null ? null : item.getPanel();
    }

    public final ItemFrame getFrame(Worksheet sheet) {
        WorksheetItem item = getItem(sheet);
        return item != null && item.getLeaf() instanceof ItemFrame ? (ItemFrame) item.getLeaf() : null;
    }

    /** Shows the item's current state: a worksheet is refreshed, another item's frame updated. */
    public final void updateItem(DashboardItem item) {
        if (item instanceof WorksheetItem) {
            ((WorksheetItem) item).refresh();
        } else if (item.getLeaf() instanceof ItemFrame) {
            ((ItemFrame) item.getLeaf()).applyState();
        }
    }

    /** Greys the item's frame out, or back, after its disabled flag changed. */
    public final void applyItemState(KeyedSource source) {
        DashboardItem item = items.get(source.getKey());
        if (item != null && item.getLeaf() instanceof ItemFrame) {
            ((ItemFrame) item.getLeaf()).applyState();
        }
    }

    /** Hides a shown item, keeping it registered, or shows a hidden one again. */
    public final void applyItemChange(KeyedSource source) {
        DashboardItem item = items.get(source.getKey());
        if (item != null) {
            if (item.getLeaf() != null) {
                dockOf(item).undock(item, true);
            } else {
                dockOf(item).dock(item);
            }
            refreshLayout();
        }
    }

    //----------------------------------------------------------------------------------------/
    // sync and data sources

    /** Drops the items of sheets the workbook no longer holds; refreshLayout lists its sheets. */
    public final void syncItems() {
        List<Worksheet> book = getSheetList();
        for (Worksheet sheet : getSheets()) {
            if (!book.contains(sheet)) {
                removeSheet(sheet);
            }
        }
    }

    /** Drops the filter cards of sheets no longer on the dashboard and of fields no longer valid. */
    public final void syncFilters() {
        for (DashboardItem item : new ArrayList<>(items.values())) {
            if (item.getItemType() == BIItemType.Filter && (getItem(item.getWorksheet()) == null || !item.getField().isValid())) {
                removeItem(item);
            }
        }
    }

    /** Drops the legends of sheets no longer on the dashboard and those their sheet no longer has. */
    public final void syncLegends() {
        for (DashboardItem item : new ArrayList<>(items.values())) {
            if (isLegend(item.getItemType()) && (getItem(item.getWorksheet()) == null
                    || item.getWorksheet().getVisualization().findLegend(item.getField(), item.getItemType()) == null)) {
                removeItem(item);
            }
        }
    }

    private static boolean isLegend(BIItemType type) {
        return type == BIItemType.ColorMark || type == BIItemType.ShapeMark || type == BIItemType.SizeMark;
    }

    public final void refreshLayout() {
        listPanel.setSheets(getSheetList());
        revalidate();
        repaint();
    }

    public final void registerDataSource(DataSource dataSource) {
        if (!dataSources.contains(dataSource)) {
            dataSources.add(dataSource);
        }
    }

    /** Binds the worksheets that use a registered data source to their models again. */
    public final void updateDataSource(DataSource dataSource) {
        if (dataSources.contains(dataSource)) {
            for (WorksheetItem item : getAllItems()) {
                if (item.getWorksheet().usesDataSource(dataSource)) {
                    item.recreate();
                }
            }
        }
    }

    //----------------------------------------------------------------------------------------/
    // selection and highlight

    /** The key of the selected item, as ChartTitleMenu names it. */
    public final String getSelectedElementId() {
        return getSelectedPanelKey();
    }

    public final DashboardElement getElement(String key) {
        return key == null ? null : items.get(key);
    }

    public final DockItem getSelectedDockItem() {
        return itemDock.getSelectedItem() != null ? itemDock.getSelectedItem() : mainDock.getSelectedItem();
    }

    public final String getSelectedPanelKey() {
        DockItem item = getSelectedDockItem();
        return item == null ? null : item.getKey();
    }

    private DashboardItem selected() {
        DockItem item = getSelectedDockItem();
        return item instanceof DashboardItem ? (DashboardItem) item : null;
    }

    public final WorksheetItem getSelectedItem() {
        return selected() instanceof WorksheetItem ? (WorksheetItem) selected() : null;
    }

    public final Worksheet getSelectedSheet() {
        return selected() == null ? null : selected().getWorksheet();
    }

    public final ItemFrame getSelectedFrame() {
        DockItem item = getSelectedDockItem();
        return item != null && item.getLeaf() instanceof ItemFrame ? (ItemFrame) item.getLeaf() : null;
    }

    /** The item last activated, else the selected one. */
    public final DashboardItem getActiveItem() {
        return activeItem != null ? activeItem : selected();
    }

    public final Worksheet getActiveSheet() {
        DashboardItem item = getActiveItem();
        return item == null ? null : item.getWorksheet();
    }

    public final void activateItem(DashboardItem item) {
        activeItem = item;
    }

    /** Selects one item in its dock (none in the other) and makes another the active one. */
    public final void selectItems(DashboardItem active, DashboardItem selected) {
        itemDock.setSelectedItem(selected);
        mainDock.setSelectedItem(selected);
        activeItem = active;
    }

    /** Selects the item under the key, or nothing. */
    public final void selectPanel(String key) {
        DashboardItem item = key == null ? null : items.get(key);
        selectItems(item, item);
    }

    /** A click beside the items clears the highlight, except while an item is dragged. */
    public final boolean isHighlightClearable() {
        return itemDock.getDraggedComponent() == null && mainDock.getDraggedComponent() == null;
    }

    /** Whether the sheet's highlight differs from the one seen at the last call for it. */
    public final boolean isHighlightChanged(Worksheet sheet) {
        boolean now = view.isSelectedColor(sheet);
        Boolean before = highlightStates.put(sheet, now);
        return before == null || before != now;
    }

    //----------------------------------------------------------------------------------------/
    // filters, legends and parameter controls

    private DashboardItem showField(BIItemType type, Worksheet sheet, DataField field) {
        String key = DashboardItem.keyOf(type, sheet, field);
        DashboardItem item = items.get(key);
        if (item == null) {
            item = type == BIItemType.Parameter
                    ? new DashboardItem(key, parameterControl((ParameterField2) field), null, field, type)
                    : new DashboardItem(key, card(type, sheet, field), sheet, field, type);
        }
        addItem(item);
        return item;
    }

    /** Shows or hides the field's item of the type (a parameter's without a sheet). */
    final void setShown(BIItemType type, Worksheet sheet, DataField field, boolean shown) {
        if (shown) {
            showField(type, sheet, field);
        } else {
            hideField(type, sheet, field);
        }
    }

    final boolean isShown(BIItemType type, Worksheet sheet, DataField field) {
        DashboardItem item = items.get(DashboardItem.keyOf(type, sheet, field));
        return item != null && item.getLeaf() != null;
    }

    private void hideField(BIItemType type, Worksheet sheet, DataField field) {
        removeItem(items.get(DashboardItem.keyOf(type, sheet, field)));
    }

    /** The filter card the sheet's filter deck makes for the field, or a legend's stand-in card. */
    private static JComponent card(BIItemType type, Worksheet sheet, DataField field) {
        if (type == BIItemType.Filter) {
            return sheet.getPanel().getFilterDeck().createEditor(field);
        }
        return new JLabel(Messages.get("DashboardPane.card", "{0} of {1}", type, sheet.getName()), SwingConstants.CENTER);
    }

    /** The parameter's control; a committed value rebuilds the dashboard's worksheets. */
    private JComponent parameterControl(ParameterField2 parameter) {
        ParameterControl control = ParameterControls.createControl(new ParameterControlModel() {
            @Override
            public ParameterField2 getParameterField() {
                return parameter;
            }

            @Override
            public String getPrompt() {
                return parameter.getDisplayName();
            }

            @Override
            public void commit() {
                view.recreateAll();
            }
        });
        control.initComponents();
        control.loadValue();
        return (JComponent) control.getComponent();
    }

    public final boolean isFilterShown(Worksheet sheet, DataField field) {
        return isShown(BIItemType.Filter, sheet, field);
    }

    public final void showFilter(Worksheet sheet, DataField field) {
        showField(BIItemType.Filter, sheet, field);
    }

    public final void hideFilter(Worksheet sheet, DataField field) {
        hideField(BIItemType.Filter, sheet, field);
    }

    public final boolean isColorLegendShown(Worksheet sheet, DataField field) {
        return isShown(BIItemType.ColorMark, sheet, field);
    }

    public final void showColorLegend(Worksheet sheet, DataField field) {
        showField(BIItemType.ColorMark, sheet, field);
    }

    public final void hideColorLegend(Worksheet sheet, DataField field) {
        hideField(BIItemType.ColorMark, sheet, field);
    }

    public final boolean isShapeLegendShown(Worksheet sheet, DataField field) {
        return isShown(BIItemType.ShapeMark, sheet, field);
    }

    public final void showShapeLegend(Worksheet sheet, DataField field) {
        showField(BIItemType.ShapeMark, sheet, field);
    }

    public final void hideShapeLegend(Worksheet sheet, DataField field) {
        hideField(BIItemType.ShapeMark, sheet, field);
    }

    public final boolean isSizeLegendShown(Worksheet sheet, DataField field) {
        return isShown(BIItemType.SizeMark, sheet, field);
    }

    public final void showSizeLegend(Worksheet sheet, DataField field) {
        showField(BIItemType.SizeMark, sheet, field);
    }

    public final void hideSizeLegend(Worksheet sheet, DataField field) {
        hideField(BIItemType.SizeMark, sheet, field);
    }

    public final boolean isParameterControlShown(ParameterField2 parameter) {
        return isShown(BIItemType.Parameter, null, parameter);
    }

    public final void showParameterControl(ParameterField2 parameter) {
        showField(BIItemType.Parameter, null, parameter);
    }

    public final void hideParameterControl(ParameterField2 parameter) {
        hideField(BIItemType.Parameter, null, parameter);
    }

    //----------------------------------------------------------------------------------------/
    // workbook XML

    private List<BIDashboardObjectData> toData(boolean worksheets) {
        List<BIDashboardObjectData> list = new ArrayList<>();
        for (DashboardItem item : items.values()) {
            if ((item instanceof WorksheetItem) == worksheets) {
                BIDashboardObjectData data = new BIDashboardObjectData();
                data.key = item.getKey();
                data.type = item.getItemType() == null ? null : item.getItemType().name();
                data.sheet = item.getWorksheet() == null ? null : item.getWorksheet().getName();
                data.field = item.getField() == null ? null : item.getField().getName();
                data.disabled = item.isDisabled();
                data.hidden = item.getLeaf() == null;
                data.titleHidden = !item.isTitleVisible();
                list.add(data);
            }
        }
        return list;
    }

    /** The filter cards, legends and parameter controls. */
    public final List<BIDashboardObjectData> getSupportingObjects() {
        return toData(false);
    }

    public final List<BIDashboardObjectData> getWorksheetItemData() {
        return toData(true);
    }

    /** Shows the saved items whose sheet and field the workbook still has. */
    public final void setSupportingObjects(List<BIDashboardObjectData> list) {
        List<Worksheet> book = getSheetList();
        for (BIDashboardObjectData data : list == null ? Collections.<BIDashboardObjectData>emptyList() : list) {
            BIItemType type = BIItemType.valueOf(data.type);
            Worksheet sheet = byName(book, data.sheet);
            DataField field = null;
            for (Worksheet s : sheet != null ? Collections.singletonList(sheet) : book) {
                field = field != null ? field : findField(s, type, data.field);
            }
            if (field != null && (sheet != null || type == BIItemType.Parameter)) {
                restore(data, showField(type, sheet, field));
            }
        }
    }

    private static DataField findField(Worksheet sheet, BIItemType type, String name) {
        FieldFactory fields = sheet.getPanel().getModel().getFieldFactory();
        return type == BIItemType.Parameter ? fields.getParameterField(name) : fields.getField(name);
    }

    public final void setWorksheetItemData(List<BIDashboardObjectData> list) {
        List<Worksheet> book = getSheetList();
        for (BIDashboardObjectData data : list == null ? Collections.<BIDashboardObjectData>emptyList() : list) {
            Worksheet sheet = byName(book, data.sheet);
            if (sheet != null) {
                addSheet(sheet);
                restore(data, getItem(sheet));
            }
        }
    }

    private void restore(BIDashboardObjectData data, DashboardItem item) {
        item.setDisabled(data.disabled);
        item.setTitleVisible(!data.titleHidden, false);
        applyItemState(item);
        if (data.hidden) {
            applyItemChange(item);
        }
    }

    /** Both docks' layouts, the item dock's first, as the children of one row. */
    public final BILayoutData getLayoutData() {
        LayoutNode root = new SplitLayoutNode(itemDock.snapshot().root, mainDock.snapshot().root);
        return LayoutSerializer.toData(root, null, null);
    }

    /** Lays both docks out as saved; their items must be docked already. */
    public final void setLayoutData(BILayoutData data) {
        if (data != null && data.root != null) {
            LayoutNode root = LayoutSerializer.fromData(data.root);
            if (root.children.size() == 2) {
                itemDock.getEventBus().applyLayout(new LayoutSnapshot(root.children.get(0)));
                mainDock.getEventBus().applyLayout(new LayoutSnapshot(root.children.get(1)));
            }
        }
    }
}
