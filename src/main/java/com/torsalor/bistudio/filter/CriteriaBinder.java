/*
 * Keeps a single-selection ListEditor in step with filter criteria. apply copies the criteria into
 * the owning pane, selects either the ALL entry or the first selected value, and then refreshes
 * the summary and layout. reset only refreshes the value model.
 */
package com.torsalor.bistudio.filter;

import fuck.ValueListModel;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

final class CriteriaBinder implements CriteriaBinding{

    final ValueListModel valueModel;
    final ListEditor listEditor;
    final CategoricalFilterEditorPane editorPane;
    
    CriteriaBinder(CategoricalFilterEditorPane pane,ValueListModel theValueModel,ListEditor editor){
        editorPane=pane;
        valueModel=theValueModel;
        listEditor=editor;
    }

    public final void reset(){
        valueModel.refresh();
    }

    public final void apply(FilterCriteria reformat){
        FilterCriteriaImpl.copyCriteria(reformat, editorPane);

        final List values = editorPane.getSelectedValues();
        // Only the first selected value gets selected: [B, C] selects B.
        if (CollectionUtils.isEmpty(values) || editorPane.isAll()) {
            listEditor.setSelectedIndex(valueModel.getAllEntryIndex());
        } else {
            listEditor.setSelectedIndex(valueModel.indexOf(values.get(0)));
        }

        editorPane.updateSummary();
        editorPane.revalidate();
        editorPane.repaint();
    }
}
