/*
 * Builds the pop-up menu for chart dimension fields and turns its check-box choices into chart
 * changes. configure runs the base setup and then populateMenu, and the overridden hooks add
 * subtotal, show-empty and show-missing items only when the selected fields qualify.
 * buildDataLabelMenu adds a Label submenu whose items mirror the current chart options.
 * actionPerformed handles the three toggles by their action command and the label items by the
 * fields that hold them, and passes every other event to the base class. canShowMenu refuses the
 * menu while any plotted field is drawn as a financial chart.
 */
package fuck;

import com.torsalor.bistudio.model.BIDataModel;
import com.torsalor.bistudio.model.BIFieldRole;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.ChartOption;
import com.torsalor.bistudio.model.ChartChanges;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.GeoField;
import com.torsalor.bistudio.model.GeoUtils;
import com.torsalor.bistudio.model.ModelState;
import com.torsalor.bistudio.model.ChartSettings;
import com.torsalor.library.desktop.utils.DateGrouping;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public final class DimensionFieldMenu
        extends FieldMenu {
    /**
     * These texts are looked up once, when the class loads, and are shared by every menu.
     */
    private static final String subtotalsText = Messages.get("BIMenuRowColumnLabels.MENU_SUBTOTALS", "Subtotals");
    private static final String labelText = Messages.get("BIMenuRowColumnLabels.MENU_DND_LABEL", "Label");
    /**
     * The Label submenu items are kept so actionPerformed can tell by identity which one fired;
     * they stay null until buildDataLabelMenu runs.
     */
    private CheckBoxItem dataLabelsItem;
    private CheckBoxItem measurePercentageItem;
    private CheckBoxItem categoryItem;
    private CheckBoxItem measureValueItem;
    private CheckBoxItem columnPercentageItem;
    private CheckBoxItem columnTotalItem;
    private CheckBoxItem overlapItem;

    public DimensionFieldMenu(ChartHost chartHost, List<FieldItem> list) {
        super(chartHost, list);
    }

    @Override
    protected final void configure() {
        super.configure();
        populateMenu();
    }

    @Override
    protected final void addDimensionMenuItems() {
        List<DataField> fields = this.getFields();
        DataField geoField;
        // Subtotals are offered only in a crosstab, for exactly one geographic field, and only
        // when a visible grouping field follows it on the rows or the columns; e.g. with rows
        // [Country, City] and City a visible grouping field, Country qualifies but City does not.
        if (this.getChartSettings().isCrosstab() && fields.size() == 1 && (geoField = fields.get(0)) instanceof GeoField && (hasLaterVisibleField(geoField, this.getModelState().getRowFields()) || hasLaterVisibleField(geoField, this.getModelState().getColumnFields()))) {
            CheckBoxItem checkBoxItem = new CheckBoxItem(subtotalsText, this, "TOGGLE_SUBTOTAL_TYPE", geoField.hasSubtotals());
            // The item and its separator go just before the last entry; e.g. with 3 entries the
            // item lands at index 2, the separator at 3, and the old last entry moves to 4.
            int count = this.getMenuComponentCount();
            this.add(checkBoxItem, count - 1);
            this.add(new JPopupMenu.Separator(), count);
        }
        // The show-empty item below needs at least one field.
        if (fields.isEmpty()) {
            return;
        }
        boolean allEnabled = true;
        boolean allCompleted = true;
        // Any attribute or non-dimension field ends the method, so the item appears only when
        // every field is a plain dimension. allEnabled needs each field's domain to be completable
        // on its own axis; allCompleted also needs each field to be completed already.
        for (DataField dataField : fields) {
            if (dataField.isAttribute() || dataField.getRole() != BIFieldRole.Dimension) {
                return;
            }
            ModelState modelState = this.getModelState();
            // A field is checked against the row fields if the model lists it as a row field,
            // otherwise against the column fields.
            List<DataField> list = modelState.isRowField(dataField) ? modelState.getRowFields() : modelState.getColumnFields();
            boolean canComplete = GeoUtils.canCompleteDomain(dataField, list);
            allEnabled = allEnabled && canComplete;
            allCompleted = allCompleted && canComplete && dataField.isDomainCompleted();
        }
        // Only the first field picks the Rows or Columns wording. E.g. two completable fields,
        // only one of them completed, give an enabled but unchecked item.
        DataField dataField = fields.get(0);
        boolean isRow = this.getModelState().getRowFields().contains(dataField);
        CheckBoxItem checkBoxItem = new CheckBoxItem(isRow ? Messages.get("BIMenuRowColumnLabels.show.empty.rows", "Show Empty Rows") : Messages.get("BIMenuRowColumnLabels.show.empty.columns", "Show Empty Columns"), this, "TOGGLE_DOMAIN_COMPLETION", allCompleted);
        checkBoxItem.setEnabled(allEnabled);
        int count = this.getMenuComponentCount();
        this.add(checkBoxItem, count - 1);
        this.add(new JPopupMenu.Separator(), count);
    }

    @Override
    protected final void addMissingValuesItem() {
        String label = null;
        DataField lastField = null;
        boolean allShowMissing = true;
        // A hidden or attribute field ends the method with no item, as does a field that is
        // neither binned nor a grouped date.
        for (DataField dataField : this.getFields()) {
            lastField = dataField;
            if (lastField.isAttribute() || !lastField.isVisible()) return;
            String fieldLabel = null;
            if (lastField.isBinned()) {
                fieldLabel = Messages.get("BIMenuRowColumnLabels.bins", "Bins");
            } else if (lastField.isDate() && lastField.getDateGrouping() != DateGrouping.ExactDate && lastField.getDateGrouping() != null) {
                fieldLabel = Messages.get("BIMenuRowColumnLabels.dateparts", "Date parts");
                switch (lastField.getDateGrouping()) {
                    case Day: 
                    case DayYear: {
                        fieldLabel = Messages.get("BIMenuRowColumnLabels.days", "Days");
                        break;
                    }
                    case WeekDay: {
                        fieldLabel = Messages.get("BIMenuRowColumnLabels.weekdays", "Weekdays");
                        break;
                    }
                    case Month: 
                    case MonthYear: {
                        fieldLabel = Messages.get("BIMenuRowColumnLabels.months", "Months");
                        break;
                    }
                    case Quarter: 
                    case QuarterYear: {
                        fieldLabel = Messages.get("BIMenuRowColumnLabels.quarters", "Quarters");
                        break;
                    }
                    case WeekNumber: 
                    case WeekNumberYear: {
                        fieldLabel = Messages.get("BIMenuRowColumnLabels.weeknumbers", "Week Numbers");
                        break;
                    }
                    case Year: 
                    case YearYear: {
                        fieldLabel = Messages.get("BIMenuRowColumnLabels.years", "Years");
                        break;
                    }
                    case Hour: 
                    case HourDay: {
                        fieldLabel = Messages.get("BIMenuRowColumnLabels.hours", "Hours");
                        break;
                    }
                    case Minute: 
                    case MinuteDay: {
                        fieldLabel = Messages.get("BIMenuRowColumnLabels.minutes", "Minutes");
                        break;
                    }
                    case Second: 
                    case SecondDay: {
                        fieldLabel = Messages.get("BIMenuRowColumnLabels.seconds", "Seconds");
                        break;
                    }
                }
            } else {
                return;
            }
            // Fields that agree keep their shared word, and any disagreement gives Values; e.g.
            // Months and Months give Months, while Months and Bins give Values.
            label = label == null ? fieldLabel : (fieldLabel.equals(label) ? fieldLabel : Messages.get("BIMenuRowColumnLabels.values", "Values"));
            allShowMissing = allShowMissing && lastField.showsMissingValues();
        }
        // Only the last field of the selection decides whether the item is locked.
        boolean isLast = this.isLastVisibleField(lastField);
        // The item is checked when every field shows missing values, or when the chart shows them
        // by default and the field is the last visible one. In that second case it is also
        // disabled, so it can't be toggled.
        CheckBoxItem checkBoxItem = new CheckBoxItem(Messages.get("BIMenuRowColumnLabels.show.missing", "Show Missing {0}", label), this, "TOGGLE_SHOW_MISSING_VALUES", allShowMissing || this.showsMissingByDefault() && isLast);
        checkBoxItem.setEnabled(!isLast);
        this.add(checkBoxItem);
        this.add(new JPopupMenu.Separator());
    }

    @Override
    public final void buildDataLabelMenu() {
        ChartSettings chartSettings = this.getChartModel().getSettings();
        // Only the first field's plotted and visible flags gate the submenu, so the field list
        // must not be empty: get(0) throws on an empty list.
        if (this.getFields().get(0).isPlotted() && this.getFields().get(0).isVisible()) {
            JMenu jMenu = new JMenu(labelText);
            // The submenu is still added but greyed out in a crosstab, when the chart disables
            // labels, or when it limits labels while also supporting measure labels.
            jMenu.setEnabled(!chartSettings.isCrosstab() && !chartSettings.disablesLabels() && (!chartSettings.limitsLabels() || !chartSettings.supportsMeasureLabels()));
            // Each item starts selected to match isOptionSet over the whole selection, and it
            // listens on this menu so a toggle reaches actionPerformed.
            this.dataLabelsItem = new CheckBoxItem(ChartOption.ShowDataLabels.getLabel(true));
            this.dataLabelsItem.setEnabled(true);
            this.dataLabelsItem.setSelected(chartSettings.isOptionSet(this.getFields(), ChartOption.ShowDataLabels));
            this.dataLabelsItem.addActionListener(this);
            this.columnTotalItem = new CheckBoxItem(ChartOption.ShowColumnTotal.getLabel(true));
            this.columnTotalItem.setEnabled(true);
            this.columnTotalItem.setSelected(chartSettings.isOptionSet(this.getFields(), ChartOption.ShowColumnTotal));
            this.columnTotalItem.addActionListener(this);
            this.columnPercentageItem = new CheckBoxItem(ChartOption.ShowColumnPercentage.getLabel(true));
            this.columnPercentageItem.setEnabled(true);
            this.columnPercentageItem.setSelected(chartSettings.isOptionSet(this.getFields(), ChartOption.ShowColumnPercentage));
            this.columnPercentageItem.addActionListener(this);
            this.categoryItem = new CheckBoxItem(ChartOption.ShowCategory.getLabel(true));
            this.categoryItem.setEnabled(true);
            this.categoryItem.setSelected(chartSettings.isOptionSet(this.getFields(), ChartOption.ShowCategory));
            this.categoryItem.addActionListener(this);
            this.measureValueItem = new CheckBoxItem(ChartOption.ShowMeasureValue.getLabel(true));
            this.measureValueItem.setEnabled(true);
            this.measureValueItem.setSelected(chartSettings.isOptionSet(this.getFields(), ChartOption.ShowMeasureValue));
            this.measureValueItem.addActionListener(this);
            this.measurePercentageItem = new CheckBoxItem(ChartOption.ShowMeasurePercentage.getLabel(true));
            this.measurePercentageItem.setEnabled(true);
            this.measurePercentageItem.setSelected(chartSettings.isOptionSet(this.getFields(), ChartOption.ShowMeasurePercentage));
            this.measurePercentageItem.addActionListener(this);
            this.overlapItem = new CheckBoxItem(ChartOption.AllowLabelsToOverLap.getLabel(true));
            this.overlapItem.setEnabled(true);
            this.overlapItem.setSelected(chartSettings.isOptionSet(this.getFields(), ChartOption.AllowLabelsToOverLap));
            this.overlapItem.addActionListener(this);
            // Items are added for each supported label kind. A Swing component has only one
            // parent, so adding an item that is already in the submenu moves it to the end rather
            // than listing it twice.
            jMenu.add(this.dataLabelsItem);
            if (chartSettings.supportsColumnLabels()) {
                jMenu.add(this.columnTotalItem);
                jMenu.add(this.columnPercentageItem);
                jMenu.add(this.measurePercentageItem);
            }
            if (chartSettings.supportsCategoryLabels()) {
                jMenu.add(this.categoryItem);
                jMenu.add(this.measureValueItem);
            }
            if (chartSettings.supportsMeasureLabels()) {
                jMenu.add(this.measureValueItem);
                jMenu.add(this.measurePercentageItem);
            }
            if (chartSettings.supportsPercentageLabels()) {
                jMenu.add(this.measurePercentageItem);
            }
            if (chartSettings.supportsValueLabels() || chartSettings.supportsMeasureValueLabels()) {
                jMenu.add(this.measureValueItem);
            }
            if (chartSettings.hasFieldChartTypes()) {
                // overlap is only offered when every field is drawn as a shape
                boolean allShapes = true;
                for (DataField dataField : this.getFields()) {
                    if (chartSettings.getChartType(dataField) == BIDataModel.ChartType.Shape) continue;
                    allShapes = false;
                }
                if (allShapes) {
                    jMenu.add(this.overlapItem);
                }
            } else if (chartSettings.supportsLabelOverlap()) {
                jMenu.add(this.overlapItem);
            }
            this.add(jMenu);
            this.add(new JPopupMenu.Separator());
        }
    }

    // true when the given field is the last visible field on its axis
    private boolean isLastVisibleField(DataField dataField) {
        // Outside a tabular chart that fills missing cells, no field counts as last, which leaves
        // the show-missing item enabled.
        if (this.getChartSettings().isTabular() && this.getChartSettings().fillsMissingCells()) {
            DataField current;
            ModelState modelState = this.getModelState();
            List<DataField> list = modelState.isRowField(dataField) ? modelState.getRowFields() : modelState.getColumnFields();
            // Walks back from the end, skipping hidden fields; e.g. [Region, Month, Week hidden]
            // gives true only for Month. An empty or all-hidden list gives false.
            int index = list.size() - 1;
            do {
                if (index < 0) {
                    return false;
                }
                current = list.get(index);
                --index;
            } while (!current.isVisible());
            // The fields are compared by identity, not by equals.
            return current == dataField;
        }
        return false;
    }

    // true when a visible grouping field follows the given field in the list
    private static boolean hasLaterVisibleField(DataField dataField, List<DataField> list) {
        DataField next;
        // indexOf matches by equals, and a field not on this axis gives false. After it, only
        // fields that are both grouping and visible count.
        int index = list.indexOf(dataField);
        if (index < 0) {
            return false;
        }
        for (int i = index + 1; i < list.size(); ++i) {
            next = list.get(i);
            if (!next.isGrouping() || !next.isVisible()) continue;
            return true;
        }
        return false;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // While canHandleActions is false, every event is dropped, including those meant for the
        // base class.
        if (!this.canHandleActions()) {
            return;
        }
        Object source = actionEvent.getSource();
        List<DataField> list = this.getFields();
        ChartSettings chartSettings = this.getChartSettings();
        ChartChanges chartChanges = new ChartChanges();
        String label = null;
        // The three command toggles write the check state straight to the chart model for all
        // selected fields, then return.
        if ("TOGGLE_SUBTOTAL_TYPE".equals(actionEvent.getActionCommand())) {
            boolean selected = ((CheckBoxItem) source).isSelected();
            this.getChartModel().setSubtotals(list, selected);
            return;
        }
        if ("TOGGLE_DOMAIN_COMPLETION".equals(actionEvent.getActionCommand())) {
            boolean selected = ((CheckBoxItem) source).isSelected();
            this.getChartModel().setDomainCompletion(list, selected);
            return;
        }
        if ("TOGGLE_SHOW_MISSING_VALUES".equals(actionEvent.getActionCommand())) {
            boolean selected = ((CheckBoxItem) source).isSelected();
            this.getChartModel().setShowMissingValues(list, selected);
            return;
        }
        // A label item compares its new check state with the current option over the selection.
        // Only when they differ is a ChartChanges with that one option applied, together with the
        // option's label for the new state. The label items below follow the same steps.
        if (source == this.dataLabelsItem) {
            boolean selected = ((CheckBoxItem) source).isSelected();
            if (chartSettings.isOptionSet(list, ChartOption.ShowDataLabels) != selected) {
                chartChanges.dataLabels = selected;
                label = ChartOption.ShowDataLabels.getLabel(chartChanges.dataLabels);
            }
            if (label != null) {
                chartSettings.applyChanges(chartChanges, label, list);
            }
            return;
        }
        if (source == this.categoryItem) {
            boolean selected = ((CheckBoxItem) source).isSelected();
            if (chartSettings.isOptionSet(list, ChartOption.ShowCategory) != selected) {
                chartChanges.category = selected;
                label = ChartOption.ShowCategory.getLabel(chartChanges.category);
            }
            if (label != null) {
                chartSettings.applyChanges(chartChanges, label, list);
            }
            return;
        }
        if (source == this.measurePercentageItem) {
            boolean selected = ((CheckBoxItem) source).isSelected();
            if (chartSettings.isOptionSet(list, ChartOption.ShowMeasurePercentage) != selected) {
                chartChanges.measurePercentage = selected;
                label = ChartOption.ShowMeasurePercentage.getLabel(chartChanges.measurePercentage);
            }
            if (label != null) {
                chartSettings.applyChanges(chartChanges, label, list);
            }
            return;
        }
        if (source == this.measureValueItem) {
            boolean selected = ((CheckBoxItem) source).isSelected();
            if (chartSettings.isOptionSet(list, ChartOption.ShowMeasureValue) != selected) {
                chartChanges.measureValue = selected;
                label = ChartOption.ShowMeasureValue.getLabel(chartChanges.measureValue);
            }
            if (label != null) {
                chartSettings.applyChanges(chartChanges, label, list);
            }
            return;
        }
        if (source == this.columnTotalItem) {
            boolean selected = ((CheckBoxItem) source).isSelected();
            if (chartSettings.isOptionSet(list, ChartOption.ShowColumnTotal) != selected) {
                chartChanges.columnTotal = selected;
                label = ChartOption.ShowColumnTotal.getLabel(chartChanges.columnTotal);
            }
            if (label != null) {
                chartSettings.applyChanges(chartChanges, label, list);
            }
            return;
        }
        if (source == this.columnPercentageItem) {
            boolean selected = ((CheckBoxItem) source).isSelected();
            if (chartSettings.isOptionSet(list, ChartOption.ShowColumnPercentage) != selected) {
                chartChanges.columnPercentage = selected;
                label = ChartOption.ShowColumnPercentage.getLabel(chartChanges.columnPercentage);
            }
            if (label != null) {
                chartSettings.applyChanges(chartChanges, label, list);
            }
            return;
        }
        if (source == this.overlapItem) {
            boolean selected = ((CheckBoxItem) source).isSelected();
            if (chartSettings.isOptionSet(list, ChartOption.AllowLabelsToOverLap) != selected) {
                chartChanges.allowOverlap = selected;
                label = ChartOption.AllowLabelsToOverLap.getLabel(chartChanges.allowOverlap);
            }
            if (label != null) {
                chartSettings.applyChanges(chartChanges, label, list);
            }
            return;
        }
        // Any other source, such as an item added by the base class, goes to the base handler.
        super.actionPerformed(actionEvent);
    }

    @Override
    protected final boolean canShowMenu() {
        // A plotted financial field hides the menu whatever the base checks say.
        if (!this.hasFinancialField() && super.canShowMenu()) {
            return true;
        }
        return false;
    }

    private boolean hasFinancialField() {
        boolean found = false;
        for (DataField dataField : this.getFields()) {
            // Unplotted fields are ignored, and the loop stops at the first plotted financial
            // field.
            if (!dataField.isPlotted() || this.getChartSettings().getChartType(dataField) != BIDataModel.ChartType.Financial) continue;
            found = true;
            break;
        }
        return found;
    }
}
