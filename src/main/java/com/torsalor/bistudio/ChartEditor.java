package com.torsalor.bistudio;

import fuck.DashboardManager;
import fuck.DashboardView;
import fuck.DataSourceEvent;
import fuck.EditorView;

/** The BI studio as its editors see it: the data source being worked on and the sheet shown. */
public interface ChartEditor {
    DataSourceEvent getCurrentDataSource();

    /** The data source the worksheets are made on: the current one. */
    DataSourceEvent getDataSource();

    /** Where the worksheets' charts are made and kept. */
    DashboardManager getDashboard();

    /** The sheet shown, null while there is none. */
    EditorView getActiveView();

    /** The sheet shown when it is a dashboard, else null. */
    DashboardView getDashboardView();

    /** Brings the window's bar up to date with the workbook after a change. */
    void updateToolbar();
}
