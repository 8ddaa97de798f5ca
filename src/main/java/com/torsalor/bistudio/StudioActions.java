package com.torsalor.bistudio;

import com.torsalor.bistudio.model.DataField;

import fuck.Worksheet;

import java.util.List;

/** The studio window's commands on the fields selected in its data pane. */
enum StudioActions {
    /** The selected fields go to the end of the shown worksheet's Columns shelf. */
    FieldPlaceInColumn;

    static void perform(StudioWindow window, StudioActions action) {
        List<DataField> fields = window.getDataPane() == null ? null : window.getDataPane().getList().getSelectedFields();
        if (fields != null && window.getActiveView() instanceof Worksheet) {
            ((Worksheet) window.getActiveView()).getWorksheetPanel().getColumnsShelf().supply(fields);
        }
    }
}
