package com.torsalor.bistudio;

import fuck.DashboardManager;
import fuck.DashboardView;
import fuck.DataSourceEvent;
import fuck.ChartView;
import fuck.EditorView;
import fuck.Selection;

import java.util.List;

/** The BI studio as its editors see it: the data source being worked on and the sheet shown. */
public interface ChartEditor {
    DataSourceEvent getCurrentDataSource();

    /** The data source the worksheets are made on: the current one. */
    DataSourceEvent getDataSource();

    /** The data sources the window works on; empty while there is none. */
    List<DataSourceEvent> getDataSources();

    /** The data source chosen in the window's data pane: the current one. */
    DataSourceEvent getSelectedDataSource();

    /** Where the worksheets' charts are made and kept. */
    DashboardManager getDashboard();

    /** The sheet shown, null while there is none. */
    EditorView getActiveView();

    /** What the window has selected: its chart when a worksheet shows it. */
    Selection getSelection();

    /** The selection of the window's sheet tree. */
    Selection getTreeSelection();

    /** The chart of the worksheet shown; null while no worksheet is shown. */
    ChartView getActiveChart();

    /** The sheet shown when it is a dashboard, else null. */
    DashboardView getDashboardView();

    /** Brings the window's bar up to date with the workbook after a change. */
    void updateToolbar();
}
