/*
 * Hosts a dashboard sheet: a Swing view that wraps a DashboardPane holding worksheet items,
 * filters, legends and parameter controls, and hands almost every query and change on to it.
 * Changes made through the public setters can be recorded as undoable edits, each built from a
 * layout snapshot taken before the change and one taken after it. buildData and applyData turn the
 * dashboard to and from BIDashboardData, including the per-object fit options and a single filter
 * action, both stored as "key:value" strings. Two share flags decide whether sheets other than the
 * highlight source show that source's color or shape highlight.
 */
package fuck;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.SheetObject;
import com.torsalor.bistudio.databindings.BIDashboardActionData;
import com.torsalor.bistudio.databindings.BIDashboardData;
import com.torsalor.bistudio.databindings.BISheetData;
import com.torsalor.bistudio.marks.LegendSettings;
import com.torsalor.bistudio.marks.LegendType;
import com.torsalor.bistudio.model.BISelectionType;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.ModelItem;
import com.torsalor.bistudio.model.Selection;
import com.torsalor.bistudio.model.TypeUtils;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;
import com.torsalor.common.ResultCallback;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The view registers itself as a sheet listener on the workbook window in its constructor, so
 * sheet change events reach onChangeEvent from then on.
 */
public class DashboardView extends SheetView implements ResultCallback, SheetEventListener {

    static final AppLogger _logger = AppLogger.getInstance();

    private LayoutHelper layoutHelper;
    private DashboardPane model;
    private JLabel titleLabel;
    private JPanel _titlePanel;
    private JPanel mainPanel;
    private LayoutMode layoutMode;
    private ActionHelper actionHelper;
    /**
     * Boxed so that applyData can tell a missing saved value (null) from false; a missing value
     * falls back to true.
     */
    private Boolean _shareColorHighlight = true;
    private Boolean _shareShapeHighlight = true;
    /**
     * Only read and written through isShareFlag and setShareFlag in this class.
     */
    private boolean shareFlag = false;
    public boolean flagged = false;
    /**
     * Keyed by object key; a key that is absent reads as false in isFitWidth. Saved as "key:true"
     * or "key:false" strings by writeFitOptions.
     */
    private Map<String, Boolean> fitWidthMap = new HashMap<>();
    private Map<String, Boolean> fitHeightMap = new HashMap<>();

    /**
     * initComponents runs before the view registers as a listener, so the model already exists
     * when the first sheet event arrives.
     */
    public DashboardView(Workbook workbook, String name) {
        super(workbook, name, SheetType.Dashboard, new BorderLayout());

        initComponents();

        setLayoutMode(LayoutMode.Tiled);

        workbook.getWindow().addSheetListener(this);
    }

    /**
     * Copies only the workbook and name, so the new view starts empty; duplicate fills in the
     * contents later.
     */
    DashboardView(DashboardView source) {
        this(source.getWorkbook(), source.getName());
    }

    /**
     * The layout helper must exist before the DashboardPane, which receives it. The title panel is
     * built here but not added to the main panel; showTitle later adds it to the north edge.
     */
    private void initComponents() {
        layoutHelper = new LayoutHelper(this);
        model = new DashboardPane(layoutHelper, this);

        actionHelper = new ActionHelper(this);

        titleLabel = new JLabel(getTitle(), SwingConstants.CENTER);
        Font font = titleLabel.getFont();
        // Keeps the label's font family and style and only raises the size to 18.
        titleLabel.setFont(new Font(font.getName(), font.getStyle(), 18));

        _titlePanel = new JPanel(new BorderLayout());
        _titlePanel.add(titleLabel, BorderLayout.CENTER);
        _titlePanel.setBackground(Color.WHITE);

        mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(model, BorderLayout.CENTER);
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        add(mainPanel, BorderLayout.CENTER);
    }

    public final ActionHelper getActionHelper() {
        return actionHelper;
    }

    public final LayoutMode getLayoutMode() {
        return layoutMode;
    }

    public final void setLayoutMode(LayoutMode layoutMode) {
        this.layoutMode = layoutMode;
    }

    /**
     * The layout is refreshed after every add, and markUpdated flags the sheet as changed.
     */
    public final void addSheet(Worksheet sheet) {
        getModel().addSheet(sheet);
        getModel().refreshLayout();

        markUpdated();
    }

    /**
     * Refreshing right after the change makes every renderer redraw under the new sharing rule.
     */
    public final void setShareColorHighlight(Boolean shareColorHighlight) {
        this._shareColorHighlight = shareColorHighlight;
        refreshHighlights();
    }

    public final void removeSheet(Worksheet sheet) {
        getModel().removeSheet(sheet);
        getModel().refreshLayout();

        markUpdated();
    }

    /**
     * Items, filters and legends are synced first, and the layout is rebuilt once at the end so
     * that it sees all three.
     */
    @Override
    public final void sync() {
        getModel().syncItems();
        getModel().syncFilters();
        getModel().syncLegends();
        getModel().refreshLayout();

        markUpdated();
    }

    @Override
    public final void addDataSource(DataSource item) {
        getModel().registerDataSource(item);
    }

    /**
     * A null list does nothing; each source is registered with the model one at a time.
     */
    public final void addAll(List<DataSource> items) {
        if (items != null) {
            for (DataSource item : items) {
                addDataSource(item);
            }
        }
    }

    @Override
    public final SheetView copy() {
        return duplicate();
    }

    /**
     * The new view gets the workbook's next sheet name, and its title is re-read because its label
     * was built from the old name. The source's contents are taken as sheet data right away, but
     * they are applied by a task queued through DialogUtils.invokeLater, so the returned view is
     * empty until that task runs.
     */
    public final DashboardView duplicate() {
        String name = getWorkbook().nextSheetName();

        DashboardView dup = new DashboardView(this);
        dup.setName(name);
        dup.updateTitle();

        BISheetData data = toSheetData();
        DuplicateDashboardTask task = new DuplicateDashboardTask(this, dup, data);
        DialogUtils.invokeLater(task);

        return dup;
    }

    /**
     * Events with id 13 or 14 are ignored. Otherwise the event counts as active when its first
     * field, or failing that its first table, is a ModelItem; highlights are refreshed only for
     * inactive events while highlighting is on. For example, an empty field list and tables
     * [aModelItem] give active = true, so nothing is refreshed.
     */
    @Override
    public final void onFieldEvent(FieldEvent e) {
        switch (e.getId()) {
            case 13:
            case 14:
                return;
        }

        List fields = e.getFields();
        List tables = e.getTables();
        boolean active;
        if (fields != null && !fields.isEmpty()) {
            active = fields.get(0) instanceof ModelItem;
        } else if (tables != null && !tables.isEmpty()) {
            active = tables.get(0) instanceof ModelItem;
        } else {
            active = false;
        }

        if (!active && isHighlighting()) {
            refreshHighlights();
        }
    }

    @Override
    public final boolean usesDataSource(DataSource dataSource) {
        return false;
    }

    /**
     * Only clicks on an ItemContainer count, and only when the model allows the highlight to be
     * cleared. The loop stops at the first child that does not contain the click point, so at most
     * one refresh happens per event.
     */
    @Override
    public final void onMouseEvent(MouseEvent e) {
        Component component = e.getComponent();
        if (component != null && component instanceof ItemContainer && getModel().isHighlightClearable()) {
            ItemContainer panel = (ItemContainer) component;
            for (int i = 0; i < panel.getComponentCount(); ++i) {
                Component comp = panel.getComponent(i);
                if (!comp.contains(e.getPoint()) && isHighlighting()) {
                    refreshHighlights();
                    return;
                }
            }
        }
    }

    /**
     * The copy comes from the active sheet and is cast to Worksheet. Its visualization is then
     * marked selected or not to match the dashboard panel's selection, without the second flag
     * set.
     */
    @Override
    public final SheetView getSelectedSheetCopy() {
        Worksheet selSheet = (Worksheet) getActiveSheet().getSelectedSheetCopy();
        selSheet.getVisualization().setSelected(isSheetSelected(), false);
        return selSheet;
    }

    /**
     * If the selected panel key does not resolve to a panel, the panel of the active item's
     * worksheet is used instead.
     */
    @Override
    public final boolean isSheetSelected() {
        ItemPanel panel = getModel().findPanel(getModel().getSelectedPanelKey());
        if (panel == null) {
            panel = getModel().getItem(getModel().getActiveItem().getWorksheet()).getPanel();
        }
        return panel.isPanelSelected();
    }

    @Override
    public final boolean isFitWidth(String objectName) {
        // A null map or a missing key both give false.
        Boolean fit = fitWidthMap == null ? Boolean.FALSE : fitWidthMap.get(objectName);
        if (fit == null)
            return false;
        return fit.booleanValue();
    }

    @Override
    public final void setFitWidth(String objectKey, boolean fitWidth) {
        fitWidthMap.put(objectKey, fitWidth);
    }

    @Override
    public final boolean isFitHeight(String objectKey) {
        Boolean fit = fitHeightMap == null ? Boolean.FALSE : fitHeightMap.get(objectKey);
        if (fit == null)
            return false;
        return fit.booleanValue();
    }

    @Override
    public final void setFitHeight(String objectKey, boolean fitHeight) {
        fitHeightMap.put(objectKey, fitHeight);
    }

    /**
     * Each entry is split at its first colon, so "chart1:true" gives key "chart1" and true. Values
     * are read with Boolean.parseBoolean, so anything other than a case-insensitive "true" becomes
     * false. An entry with no colon makes substring throw. Entries are merged into the existing
     * maps, which are not cleared first.
     */
    public final void readFitOptions(BIDashboardData dashboardData) {
        if (dashboardData.fitHeightOptions != null) {
            for (String fitOption : dashboardData.fitHeightOptions) {
                String key = fitOption.substring(0, fitOption.indexOf(':'));
                String value = (fitOption.substring(fitOption.indexOf(':') + 1));
                fitHeightMap.put(key, Boolean.parseBoolean(value));
            }
        }
        if (dashboardData.fitWidthOptions != null) {
            for (String fitOption : dashboardData.fitWidthOptions) {
                String key = fitOption.substring(0, fitOption.indexOf(':'));
                String value = (fitOption.substring(fitOption.indexOf(':') + 1));
                fitWidthMap.put(key, Boolean.parseBoolean(value));
            }
        }
    }

    /**
     * Returns the live map, so changes made by the caller affect this view.
     */
    public final Map<String, Boolean> getFitWidthMap() {
        return fitWidthMap;
    }

    /**
     * Replaces the map reference; later reads and writes use the new map.
     */
    public final void setFitWidthMap(Map<String, Boolean> fitWidthMap) {
        this.fitWidthMap = fitWidthMap;
    }

    public final Map<String, Boolean> getFitHeightMap() {
        return fitHeightMap;
    }

    public final void setFitHeightMap(Map<String, Boolean> fitHeightMap) {
        this.fitHeightMap = fitHeightMap;
    }

    /**
     * Both lists are replaced, never appended to. Their order follows HashMap iteration, so it can
     * differ between saves. A null value is written as "null", which readFitOptions reads back as
     * false.
     */
    public final void writeFitOptions(BIDashboardData dashboardData) {
        dashboardData.fitHeightOptions = new ArrayList<>();
        for (String key : fitHeightMap.keySet()) {
            dashboardData.fitHeightOptions.add(key + ':' + fitHeightMap.get(key));
        }
        dashboardData.fitWidthOptions = new ArrayList<>();
        for (String key : fitWidthMap.keySet()) {
            dashboardData.fitWidthOptions.add(key + ':' + fitWidthMap.get(key));
        }
    }

    /**
     * Sets both dimensions for one key at once. Does nothing if either map has been set to null
     * through its setter.
     */
    public final void putFitOption(String key, Boolean fitWidth, Boolean fitHeight) {
        if (fitHeightMap == null || fitWidthMap == null)
            return;
        fitWidthMap.put(key, fitWidth);
        fitHeightMap.put(key, fitHeight);
    }

    /**
     * Removes the key from both maps; it does nothing if either map is null.
     */
    public final void removeFitOption(String key) {
        if (fitHeightMap == null || fitWidthMap == null)
            return;
        fitWidthMap.remove(key);
        fitHeightMap.remove(key);
    }

    public final ItemPanel findItemPanel(WorksheetItem dbp) {
        return getModel().findPanel(dbp.getPanelKey());
    }

    @Override
    public final void onTitleChanged(String newTitle) {
        updateTitle();
    }

    protected final JLabel getTitleLabel() {
        return titleLabel;
    }

    /**
     * Re-reads getTitle each time, so a rename shows up only once this is called.
     */
    protected final void updateTitle() {
        getTitleLabel().setText(getTitle());
    }

    protected final JPanel getMainPanel() {
        return mainPanel;
    }

    protected final JPanel getTitlePanel() {
        return _titlePanel;
    }

    protected final void refreshMainPanel() {
        getMainPanel().revalidate();
        getMainPanel().repaint();
    }

    /**
     * The title counts as shown only while its panel is a direct child of the main panel. That
     * child list is the only record of title visibility.
     */
    public final boolean isTitleShown() {
        Component[] components = getMainPanel().getComponents();
        if (components != null) {
            for (Component comp : components) {
                if (comp == getTitlePanel())
                    return true;
            }
        }

        return false;
    }

    /**
     * Calling this when the title is already shown does nothing, so the panel is never added
     * twice.
     */
    public final void showTitle() {
        if (!isTitleShown()) {
            getMainPanel().add(getTitlePanel(), BorderLayout.NORTH);
            refreshMainPanel();
        }
    }

    public final void hideTitle() {
        if (isTitleShown()) {
            getMainPanel().remove(getTitlePanel());
            refreshMainPanel();
        }
    }

    public final LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    public final DashboardPane getModel() {
        return model;
    }

    public final WorksheetListPanel getWorksheetPanel() {
        return getModel().getWorksheetListPanel();
    }

    public final JList getWorksheetList() {
        return getWorksheetPanel().getListComponent();
    }

    public final Worksheet getActiveSheet() {
        return getModel().getActiveSheet();
    }

    public final Worksheet getSelectedSheet() {
        return getModel().getSelectedSheet();
    }

    public final WorksheetItem getSelectedItem() {
        return getModel().getSelectedItem();
    }

    public final DashboardItem getActiveItem() {
        return getModel().getActiveItem();
    }

    public final ItemFrame getSelectedFrame() {
        return getModel().getSelectedFrame();
    }

    public final ItemFrame getFrame(Worksheet sheet) {
        return getModel().getFrame(sheet);
    }

    public final void addItem(DashboardItem item) {
        getModel().addItem(item);
    }

    public final void activateItem(DashboardItem activeItem) {
        getModel().activateItem(activeItem);
    }

    public final void selectItems(DashboardItem activeItem, DashboardItem selectedItem) {
        getModel().selectItems(activeItem, selectedItem);
    }

    public final void bindWorkbook() {
        getLayoutHelper().bind(getWorkbook());
    }

    public final boolean isHighlightChanged(Worksheet sheet) {
        return getModel().isHighlightChanged(sheet);
    }

    /**
     * Hides the title, empties the model and resets the layout helper. The fit maps, share flags
     * and filter actions are left as they are.
     */
    public final void clear() {
        hideTitle();
        clearModel();
        getLayoutHelper().reset();
        getWindow().updateToolbar();
    }

    public final void clearModel() {
        getModel().clearItems();
    }

    @Override
    public final void onClose() {
        clear();
    }

    @Override
    public final void onChangeEvent(SheetChangeEvent e) {
        if (e.getId() == SheetChangeEvent.SHEET_CHANGED) {
            onSheetChanged(e.getSheet());
        }
    }

    /**
     * The worksheet list is repainted only while this view is selected, but items showing the
     * changed sheet are always refreshed.
     */
    public final void onSheetChanged(Worksheet changedSheet) {
        if (changedSheet != null) {
            if (isSelected()) {
                getWorksheetPanel().repaint();
                getWorksheetPanel().getListComponent().repaint();
            }

            refreshItems(changedSheet);
        }
    }

    /**
     * Counts as empty only if the title is hidden and the model holds nothing.
     */
    public final boolean isEmpty() {
        return (!isTitleShown() && getModel().isEmpty());
    }

    public final List<Worksheet> getSheets() {
        return getModel().getSheets();
    }

    public final List<Worksheet> getSheetList() {
        return getModel().getSheetList();
    }

    /**
     * Each worksheet is invalidated before its item is reloaded, so the reload task starts from a
     * fresh state.
     */
    public final void recreateAll() {
        for (WorksheetItem dbp : getModel().getAllItems()) {
            dbp.getWorksheet().invalidate();
            reloadItem(dbp);
        }
    }

    /**
     * Each call starts its own ReloadItemTask; a null item is ignored.
     */
    public final void reloadItem(WorksheetItem activeItem) {
        if (activeItem != null) {
            ReloadItemTask task = new ReloadItemTask(this, activeItem);
            task.start();
        }
    }

    /**
     * Matches items by object identity with the changed sheet, so only items bound to that exact
     * Worksheet instance are recreated.
     */
    public final void recreateItems(Worksheet changedSheet) {
        if (changedSheet != null) {
            for (WorksheetItem activeItem : getModel().getWorksheetItems()) {
                if (activeItem.getWorksheet() == changedSheet) {
                    activeItem.recreate();
                }
            }
        }
    }

    /**
     * Same identity match as recreateItems, but each matching item is refreshed rather than
     * rebuilt.
     */
    public final void refreshItems(Worksheet changedSheet) {
        if (changedSheet != null) {
            for (WorksheetItem activeItem : getModel().getWorksheetItems()) {
                if (activeItem.getWorksheet() == changedSheet) {
                    activeItem.refresh();
                }
            }
        }
    }

    public final void updateItem(DashboardItem changedItem) {
        if (changedItem != null) {
            getModel().updateItem(changedItem);
        }
    }

    public final void updateDataSource(DataSource changedDatasource) {
        if (changedDatasource != null) {
            getModel().updateDataSource(changedDatasource);
        }
    }

    public final void postToWindow(SheetEvent param) {
        getWindow().handleSheetEvent(param);
    }

    /**
     * The overloads without a sheet act on the currently selected sheet.
     */
    public final boolean isFilterShown(DataField dbField) {
        return isFilterShown(getSelectedSheet(), dbField);
    }

    public final boolean isFilterShown(Worksheet sheet, DataField dbField) {
        return getModel().isFilterShown(sheet, dbField);
    }

    public final void showFilter(DataField dbField) {
        showFilter(getSelectedSheet(), dbField);
    }

    public final void showFilter(Worksheet sheet, DataField dbField) {
        getModel().showFilter(sheet, dbField);
    }

    public final void hideFilter(DataField dbField) {
        hideFilter(getSelectedSheet(), dbField);
    }

    public final void hideFilter(Worksheet sheet, DataField dbField) {
        getModel().hideFilter(sheet, dbField);
    }

    /**
     * Always reports the object as visible, whatever the arguments.
     */
    public final boolean isObjectHidden(Worksheet sheet, SheetObject hiddenObject) {
        return false;
    }

    public final boolean isColorLegendShown(Worksheet sheet, DataField dbField) {
        return getModel().isColorLegendShown(sheet, dbField);
    }

    public final void showColorLegend(Worksheet sheet, DataField dbField) {
        getModel().showColorLegend(sheet, dbField);
    }

    public final void hideColorLegend(Worksheet sheet, DataField dbField) {
        getModel().hideColorLegend(sheet, dbField);
    }

    public final boolean isShapeLegendShown(Worksheet sheet, DataField dbField) {
        return getModel().isShapeLegendShown(sheet, dbField);
    }

    public final void showShapeLegend(Worksheet sheet, DataField dbField) {
        getModel().showShapeLegend(sheet, dbField);
    }

    public final void hideShapeLegend(Worksheet sheet, DataField dbField) {
        getModel().hideShapeLegend(sheet, dbField);
    }

    public final boolean isSizeLegendShown(Worksheet sheet, DataField dbField) {
        return getModel().isSizeLegendShown(sheet, dbField);
    }

    public final void showSizeLegend(Worksheet sheet, DataField dbField) {
        getModel().showSizeLegend(sheet, dbField);
    }

    public final void hideSizeLegend(Worksheet sheet, DataField dbField) {
        getModel().hideSizeLegend(sheet, dbField);
    }

    public final boolean isParameterControlShown(ParameterField2 bifield) {
        return getModel().isParameterControlShown(bifield);
    }

    public final void showParameterControl(ParameterField2 bifield) {
        getModel().showParameterControl(bifield);
    }

    public final void hideParameterControl(ParameterField2 bifield) {
        getModel().hideParameterControl(bifield);
    }

    public final File getImageDir() {
        return getPackageInfo().getPackageImageDir();
    }

    @Override
    public final void writeTo(BISheetData bisheet) {
        if (bisheet != null) {
            bisheet.dashboard = buildData();
        }
    }

    /**
     * Creates the package image directory if needed. A failed mkdirs is only logged, and the data
     * is still built. The selected list entry and selected dock panel are saved by name and key,
     * or as null when nothing is selected.
     */
    private BIDashboardData buildData() {
        File dir = getImageDir();
        if (dir != null && !dir.exists()) {
            boolean r = dir.mkdirs();
            if (!r) {
                _logger.error("Failed to create image directory for packaged workbook: " + dir.getAbsolutePath());
            }
        }

        BIDashboardData dashboardData = new BIDashboardData();
        dashboardData.titleVisible = isTitleShown();

        WorksheetEntry selectedPanel = getWorksheetPanel().getSelectedEntry();
        dashboardData.selected = selectedPanel == null ? null : selectedPanel.getName();

        DockItem panel = getModel().getSelectedDockItem();
        dashboardData.selectedPanel = panel == null ? null : panel.getKey();
        dashboardData.supportingObjects = getModel().getSupportingObjects();
        dashboardData.worksheetItems = getModel().getWorksheetItemData();
        dashboardData.actions = buildActions();
        dashboardData.layout = getModel().getLayoutData();
        dashboardData._shareColorHighlight = this._shareColorHighlight;
        dashboardData._shareShapeHighlight = this._shareShapeHighlight;
        writeFitOptions(dashboardData);

        return dashboardData;
    }

    /**
     * Returns null when there is no filter action, and otherwise a one-element list. The type,
     * trigger and clear behaviour are fixed strings. The target-to-filter map is flattened with
     * String.join, so the target "Sheet 2" filtered by "Region" becomes "Sheet 2:Region".
     */
    private List<BIDashboardActionData> buildActions() {
        List<BIDashboardActionData> actions = null;
        DashboardAction filterAction = getFilter().getFilterAction();
        if (filterAction != null) {
            actions = new ArrayList<>();
            BIDashboardActionData actionData = new BIDashboardActionData();
            actionData.name = filterAction.getActionName();
            actionData.type = "FilterAction";
            actionData.sources = filterAction.getSourceNames();
            actionData.targets = filterAction.getTargets();
            actionData.trigger = "OnSelect";
            actionData.onClear = "removeFilter";
            actionData.lastFiltersMap = filterAction.getFilterByTarget().entrySet().stream()
                    .map(entry -> String.join(":", entry.getKey(), entry.getValue()))
                    .collect(Collectors.toSet());
            actionData.lastSourceWorksheet = filterAction.getActiveSource();
            actions.add(actionData);
        }
        return actions;
    }

    /**
     * The order matters: items and layout are restored before the list entry and panel are
     * selected, because the selection needs those panels to exist. The current contents are not
     * cleared first; replaceWith does that. Share flags missing from older data default to true.
     */
    public final void applyData(BIDashboardData dashboardData) {
        if (dashboardData != null) {
            getModel().setSupportingObjects(dashboardData.supportingObjects);
            getModel().setWorksheetItemData(dashboardData.worksheetItems);
            applyActions(dashboardData.actions);
            getModel().setLayoutData(dashboardData.layout);
            getWorksheetPanel().selectEntry(dashboardData.selected);
            getModel().selectPanel(dashboardData.selectedPanel);
            updateTitle();
            if (dashboardData.titleVisible) {
                showTitle();
            }
            readFitOptions(dashboardData);
            this._shareColorHighlight = dashboardData._shareColorHighlight != null
                                        ? dashboardData._shareColorHighlight
                                        : true;
            this._shareShapeHighlight = dashboardData._shareShapeHighlight != null
                                        ? dashboardData._shareShapeHighlight
                                        : true;
            getWorkbook().getWindow().updateToolbar();
        }
    }

    /**
     * Each saved action becomes a new DashboardAction added to the filter. Each pair is split on
     * every colon and only the first two parts are kept, so "a:b:c" maps a to b. A pair with no
     * colon makes filters[1] throw.
     */
    private void applyActions(List<BIDashboardActionData> actions) {
        if (actions != null) {
            for (BIDashboardActionData actionData : actions) {
                DashboardAction filterAction = new DashboardAction();
                filterAction.setActionName(actionData.name);
                filterAction.setSourceNames(actionData.sources);
                filterAction.setTargetNames(actionData.targets);
                HashMap<String, String> filterBytarget = new HashMap<>();
                for (String pair : actionData.lastFiltersMap) {
                    String[] filters = pair.split(":");
                    filterBytarget.put(filters[0], filters[1]);
                }
                filterAction.setFilterByTarget(filterBytarget);
                filterAction.setActiveSource(actionData.lastSourceWorksheet);
                getFilter().addFilterAction(filterAction);
            }
        }
    }

    @Override
    public final Worksheet findSheet(String sheetName) {
        return getModel().findSheet(sheetName);
    }

    /**
     * Clearing first keeps applyData from adding items on top of the old ones.
     */
    public final void replaceWith(BIDashboardData dashboardData) {
        clear();
        applyData(dashboardData);
    }

    public final void selectSheet(Worksheet sheet) {
        if (sheet != null) {
            // The panel key is derived from the sheet, so this works without the caller knowing
            // the key.
            getModel().selectPanel(WorksheetEntry.keyFor(sheet));
        }
    }

    /**
     * The edit is created before the title changes but posted after, so it is posted once the
     * change is done.
     */
    public final void setTitleVisible(boolean visible) {
        TitleVisibilityEdit task = new TitleVisibilityEdit(this, visible);
        if (visible) {
            showTitle();
        } else {
            hideTitle();
        }
        task.post();
    }

    /**
     * The current state is serialized first; any Throwable there is logged and the reload is
     * skipped. The edit group is posted before and ended after the reload edit, so both are
     * handled as one group. ReloadDashboardEdit is given the data taken before clear empties the
     * view.
     */
    public final void reload() {
        BISheetData bisheet = null;
        try {
            bisheet = toSheetData();
        } catch (Throwable th) {
            _logger.logException(th);
        }

        if (bisheet != null) {
            EditGroup task = new EditGroup(getWindow());
            task.post();

            ReloadDashboardEdit task2 = new ReloadDashboardEdit(this, bisheet.dashboard);
            clear();
            task2.post();

            task.end();
        }
    }

    /**
     * The final true makes the change be recorded as an undoable FilterVisibilityEdit.
     */
    public final void setFilterVisible(DataField dbField, boolean showFilters) {
        updateFilterVisibility(dbField, showFilters, true);
    }

    /**
     * Same change as setFilterVisible, but with no snapshots and no edit posted.
     */
    public final void setFilterVisibleSilently(DataField dbField, boolean showFilters) {
        updateFilterVisibility(dbField, showFilters, false);
    }

    /**
     * With profile set, the dock manager is snapshotted before and after the show or hide, and
     * both snapshots go into one edit. Without it the change is applied with no snapshots at all.
     * A null field does nothing.
     */
    private void updateFilterVisibility(DataField dbField, boolean showFilters, boolean profile) {
        if (dbField == null) {
            return;
        }
        // The edit keeps the layout snapshots taken before and after the change
        FilterVisibilityEdit task = null;
        if (profile) {
            LayoutSnapshot snapshot = getModel().getDockManager().snapshot();
            task = new FilterVisibilityEdit(this, dbField, showFilters, snapshot, null);
        }
        if (showFilters) {
            showFilter(dbField);
        } else {
            hideFilter(dbField);
        }
        if (task != null) {
            task.setAfterState(getModel().getDockManager().snapshot());
            task.post();
        }
    }

    public final void setParameterControlVisible(ParameterField2 bifield, boolean showController) {
        updateParameterControlVisibility(bifield, showController, true);
    }

    public final void setParameterControlVisibleSilently(ParameterField2 bifield, boolean showController) {
        updateParameterControlVisibility(bifield, showController, false);
    }

    /**
     * Works like updateFilterVisibility and uses the same dock manager, but records a
     * ParameterVisibilityEdit instead.
     */
    private void updateParameterControlVisibility(ParameterField2 bifield, boolean showController, boolean profile) {
        if (bifield == null) {
            return;
        }

        ParameterVisibilityEdit task = null;
        if (profile) {
            LayoutSnapshot snapshot = getModel().getDockManager().snapshot();
            task = new ParameterVisibilityEdit(this, bifield, showController, snapshot, null);
        }
        if (showController) {
            showParameterControl(bifield);
        } else {
            hideParameterControl(bifield);
        }
        if (task != null) {
            task.setAfterState(getModel().getDockManager().snapshot());
            task.post();
        }
    }

    /**
     * An edit is recorded only when the selected sheet's visualization already has a legend for
     * this field and type; otherwise the change is made silently.
     */
    public final void setLegendVisible(DataField dbField, BIItemType legendType, boolean showLegend) {
        updateLegendVisibility(dbField, legendType, showLegend,
                getSelectedSheet().getVisualization().findLegend(dbField, legendType) != null);
    }

    /**
     * The third argument is passed on as the show or hide flag, and no edit is recorded.
     */
    public final void setLegendVisibleSilently(DataField dbField, BIItemType legendType, boolean fromLegend) {
        updateLegendVisibility(dbField, legendType, fromLegend, false);
    }

    /**
     * Only color, shape and size marks are accepted; any other type is logged and ignored before
     * anything changes. The snapshots come from the item dock manager, unlike filters and
     * parameters, which use the main dock manager.
     */
    private void updateLegendVisibility(DataField dbField, BIItemType legendType, boolean showLegend, boolean profile) {
        if (dbField == null || legendType == null) {
            return;
        }

        switch (legendType) {
            case ColorMark:
            case ShapeMark:
            case SizeMark:
                break;
            default:
                _logger.error("Unsupported Item Type: " + legendType);
                return;
        }

        Worksheet selSheet = getSelectedSheet();
        if (selSheet == null) {
            _logger.error("No worksheet panel is selected, show/hide chart legend request cannot be performed.");
            return;
        }

        LegendVisibilityEdit task = null;
        if (profile) {
            LayoutSnapshot snapshot = getModel().getItemDockManager().snapshot();
            task = new LegendVisibilityEdit(this, legendType, dbField, showLegend, snapshot, null);
        }
        switch (legendType) {
            case ColorMark:
                if (showLegend) {
                    showColorLegend(selSheet, dbField);
                } else {
                    hideColorLegend(selSheet, dbField);
                }
                break;
            case ShapeMark:
                if (showLegend) {
                    showShapeLegend(selSheet, dbField);
                } else {
                    hideShapeLegend(selSheet, dbField);
                }
                break;
            case SizeMark:
                if (showLegend) {
                    showSizeLegend(selSheet, dbField);
                } else {
                    hideSizeLegend(selSheet, dbField);
                }
                break;
        }
        if (task != null) {
            task.setAfterState(getModel().getItemDockManager().snapshot());
            task.post();
        }
    }

    /**
     * Each supported type is hidden through its recording setter, so one undoable edit is posted
     * per call. A parameter item's field is cast to ParameterField2 first; unsupported types are
     * only logged.
     */
    public final void hideDashboardItem(DashboardItem item) {
        if (item == null) {
            return;
        }

        DataField field = item.getField();
        BIItemType itemType = item.getItemType();
        boolean show;
        switch (itemType) {
            case Filter:
                show = false;
                setFilterVisible(field, show);
                break;
            case ColorMark:
            case ShapeMark:
            case SizeMark:
                show = false;
                setLegendVisible(field, itemType, show);
                break;
            case Parameter:
                show = false;
                setParameterControlVisible(TypeUtils.cast(field, ParameterField2.class), show);
                break;
            default:
                _logger.error("Unsupported dashboard item type=" + itemType);
        }
    }

    public final void enableItem(KeyedSource item) {
        setItemEnabled(item, true);
    }

    public final void disableItem(KeyedSource item) {
        setItemEnabled(item, false);
    }

    /**
     * The disabled flag is the inverse of enable, and the model then applies the item's new state.
     */
    public final void setItemEnabled(KeyedSource item, boolean enable) {
        if (item == null) {
            return;
        }

        item.setDisabled(!enable);
        getModel().applyItemState(item);
    }

    public final void refreshToolbarIfNotEmpty() {
        if (!getModel().isEmpty()) {
            getWindow().updateToolbar();
        }
    }

    public final void showItem(KeyedSource item) {
        applyItemChange(item, true);
    }

    public final void hideItem(KeyedSource item) {
        applyItemChange(item, false);
    }

    /**
     * The boolean only decides whether an ItemVisibilityEdit is recorded; the change itself is
     * worked out by the model. So showItem records an edit and hideItem does not, and both make
     * the same model call.
     */
    public final void applyItemChange(KeyedSource item, boolean recordEdit) {
        if (item == null) {
            return;
        }
        ItemVisibilityEdit task = null;
        if (recordEdit) {
            LayoutSnapshot snapshot = getModel().getItemDockManager().snapshot();
            task = new ItemVisibilityEdit(this, item.getKey(), snapshot, null);
        }
        getModel().applyItemChange(item);
        if (task != null) {
            task.setAfterState(getModel().getItemDockManager().snapshot());
            task.post();
        }
    }

    /**
     * The highlight source sheet always gets the superclass answer. Any other sheet is highlighted
     * only if the superclass says so and the first selection's type is shared: color selections
     * follow the color flag, shape selections the shape flag, and any other type gives false.
     */
    @Override
    public final boolean isSelectedColor(Worksheet sheet) {
        if (sheet == getHighlightSourceSheet()) {
            return super.isSelectedColor(sheet);
        } else if (super.isSelectedColor(sheet)) {
            BISelectionType type = getSelections().get(0).getSelectionType();
            switch (type) {
                case Color:
                    return _shareColorHighlight;
                case Shape:
                    return _shareShapeHighlight;
                default:
            }
        }
        return false;
    }

    /**
     * Same rule as isSelectedColor, with the sheet looked up by name first.
     */
    @Override
    public final boolean isSelectedShape(String sheetName) {
        Worksheet sheet = findSheet(sheetName);
        if (sheet == getHighlightSourceSheet()) {
            return super.isSelectedShape(sheetName);
        } else if (super.isSelectedShape(sheetName)) {
            BISelectionType type = getSelections().get(0).getSelectionType();
            switch (type) {
                case Color:
                    return _shareColorHighlight;
                case Shape:
                    return _shareShapeHighlight;
                default:
            }
        }
        return false;
    }

    /**
     * Every sheet with a renderer gets the "change-highlight" command; sheets without one are
     * skipped. Listeners are notified once, after all sheets have been sent the command.
     */
    @Override
    public final void refreshHighlights() {
        for (Worksheet sheet : getModel().getAllSheets()) {
            if (sheet.getRenderer() != null)
                sheet.getRenderer().sendCommand("change-highlight");
        }
        notifyHighlightChanged();
    }

    /**
     * After the superclass handles the selection, the panel of the highlight source is selected
     * whenever the source differs from the active sheet, so the selected panel follows the
     * highlight source.
     */
    @Override
    public final void onSelectionChanged(String sheetName) {
        super.onSelectionChanged(sheetName);
        if (getHighlightSourceSheet() != null && getHighlightSourceSheet() != getActiveSheet()) {
            selectSheet(getHighlightSourceSheet());
        }
    }

    @Override
    public final void activateDockItem(DockItem active) {
        getWorksheetPanel().getDockManager().select(active);
    }

    /**
     * The highlight source is read from this view, but the highlighting check and the refresh are
     * done on dv, which can be another view.
     */
    public final void refreshHighlightIfSelected(Worksheet selSheet, DashboardView dv) {
        Worksheet selViz = getHighlightSourceSheet();
        if (selViz == selSheet && dv.isHighlighting()) {
            dv.refreshHighlights();
        }
    }

    /**
     * Scans every worksheet in the window's registry, not just the ones on this dashboard, and
     * returns true at the first color legend whose field is highlighted.
     */
    public final boolean hasColorLegend() {
        Iterator sheets = getWindow().getWorksheetRegistry().getWorksheets().iterator();
        while (sheets.hasNext()) {
            Worksheet sheet = (Worksheet) sheets.next();
            Iterator legends = sheet.getVisualization().getLegends(LegendType.ColorLegend).iterator();
            while (legends.hasNext()) {
                LegendSettings settings = (LegendSettings) legends.next();
                DataField field = sheet.getVisualization().getLegendField(settings, BIItemType.ColorMark);
                if (field.isHighlighted()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as hasColorLegend, over shape legends and shape-mark fields.
     */
    public final boolean hasShapeLegend() {
        Iterator sheets = getWindow().getWorksheetRegistry().getWorksheets().iterator();
        while (sheets.hasNext()) {
            Worksheet sheet = (Worksheet) sheets.next();
            Iterator legends = sheet.getVisualization().getLegends(LegendType.ShapeLegend).iterator();
            while (legends.hasNext()) {
                LegendSettings settings = (LegendSettings) legends.next();
                DataField field = sheet.getVisualization().getLegendField(settings, BIItemType.ShapeMark);
                if (field.isHighlighted()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The flag is applied and the highlights refreshed before the edit is posted.
     */
    public final void setShareColorHighlightFlag(boolean showColor) {
        setShareColorHighlight(showColor);
        ShareColorHighlightEdit t = new ShareColorHighlightEdit(this.getWindow(), showColor);
        t.post();
    }

    /**
     * Shape version of setShareColorHighlightFlag, in the same order.
     */
    public final void setShareShapeHighlightFlag(boolean showShape) {
        setShareShapeHighlight(showShape);
        ShareShapeHighlightEdit s = new ShareShapeHighlightEdit(this.getWindow(), showShape);
        s.post();
    }


    public final void setShareShapeHighlight(Boolean shareShapeHighlight) {
        this._shareShapeHighlight = shareShapeHighlight;
        refreshHighlights();
    }

    public final Boolean getShareColorHighlight() {
        return _shareColorHighlight;
    }

    public final Boolean getShareShapeHighlight() {
        return _shareShapeHighlight;
    }

    public final boolean isShareFlag() {
        return shareFlag;
    }

    public final void setShareFlag(boolean ShareFlag) {
        this.shareFlag = ShareFlag;
    }

    /**
     * Unlike refreshHighlights, this sends the command only to sheets of worksheet items whose
     * highlight has changed, and it does not call notifyHighlightChanged.
     */
    public final void refreshChangedHighlights() {
        for (WorksheetItem item : getModel().getWorksheetItems()) {
            if (isHighlightChanged(item.getWorksheet())) {
                item.getWorksheet().getRenderer().sendCommand("change-highlight");
            }
        }
    }

}
