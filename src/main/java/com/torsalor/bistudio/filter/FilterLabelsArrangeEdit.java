/*
 * Undoable edit that stores two orderings of a chart widget's filter labels as lists of field
 * names, taken from the primary and secondary column lists at construction. Applying either state
 * looks the widget up again by its id, takes the labels off its labels panel and re-adds them in
 * the stored order. It then refreshes the panel and writes the resulting label order back to the
 * widget spec as filter specs. The presentation name uses singular or plural wording based on how
 * many primary fields there are.
 */
package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.ModelUtils;

import fuck.ChartWidget;
import fuck.FieldFilterLabel;
import fuck.FilterLabel;
import fuck.FilterLabelsPanel;
import fuck.LabelConverter;
import fuck.Messages;
import fuck.WidgetLocator;
import fuck.WidgetPanel;
import fuck.WidgetUndoEdit;

import java.util.ArrayList;
import java.util.List;

public final class FilterLabelsArrangeEdit extends WidgetUndoEdit {
    /**
     * Create and initialize the Edit.
     * @param primaryColumns
     *     list of DataField objects
     * @param secondaryColumns
     *     list of DataField objects
     */
    public FilterLabelsArrangeEdit(List<DataField> primaryColumns,
            List<DataField> secondaryColumns, ChartWidget chartWidget) {
        super(chartWidget.getId());
        WidgetPanel panel = chartWidget.getWidgetPanel();
        setUndoPanel(panel);
        setRedoPanel(panel);
        // Names are taken once here with the same ModelUtils.getFieldName(f, false) call that
        // arrangeLabels uses for labels, so each stored name can be matched against a label's
        // field later.
        this.primaryFields = toFieldNames(primaryColumns);
        this.secondaryFields = toFieldNames(secondaryColumns);
        this.labelEditor = new WidgetLocator(chartWidget);
    }

    @Override
    public final void applyPrimaryState() {
        arrangeLabels(primaryFields);
    }

    @Override
    public final void applySecondaryState() {
        arrangeLabels(secondaryFields);
    }

    // Private methods ------------------------------------------------------

    /**
     * Extract field names from {@code cols}.
     *
     * @param cols
     *     columns with fields to extract
     *
     * @return names of fields in {@code cols}
     */
    private List<String> toFieldNames(List<DataField> cols) {
        List fieldNames = new ArrayList<>();
        for (DataField f : cols) {
            fieldNames.add(ModelUtils.getFieldName(f, false));
        }
        return fieldNames;
    }

    private void arrangeLabels(List<String> fieldNames) {
        // The widget is found again by the stored id each time a state is applied, instead of
        // keeping a reference to it.
        ChartWidget chartWidget = labelEditor.findWidget(getWidgetId());
        FilterLabelsPanel panel = (FilterLabelsPanel) chartWidget.getLabelsComponent();
        List labels = panel.getLabels();
        panel.removeLabels(labels);
        // re-add the labels in the order of fieldNames
        for (String field : fieldNames) {
            // The first label whose field name equals field is added and then removed from the
            // working list, so repeated names in fieldNames match different labels; for example,
            // names [B, A] and labels [A, B] add B and then A.
            for (FilterLabel l : (List<FilterLabel>) labels) {
                if (field.equals(ModelUtils.getFieldName(((FieldFilterLabel) l).getField(),
                        false))) {
                    panel.addLabel(l);
                    labels.remove(l);
                    break;
                }
            }
        }
        panel.revalidate();
        panel.repaint();
        // The spec is rebuilt from the panel's new label order, so the stored filter specs follow
        // the order that is displayed.
        getWidgetSpec().setFilterSpecs(LabelConverter.toFilterSpecs(panel.getLabels()));
    }

    @Override
    public final String getPresentationName() {
        // singular message for a single field
        if (primaryFields.size() > 1) {
            return Messages.get("BIUndoEditFilterLabelsArrange.edit.name.plural",
                    "Arrange {0} Fields", getSubject().toString());
        }
        return Messages.get("BIUndoEditFilterLabelsArrange.edit.name.single",
                "Arrange {0} Field", getSubject().toString());
    }

    // Private fields -------------------------------------------------------

    private List<String> primaryFields;
    private List<String> secondaryFields;
    private WidgetLocator labelEditor;
}
