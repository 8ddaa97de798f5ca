package com.torsalor.bistudio;

import fuck.ValueSourceProvider;
import fuck.DataSourceEvent;

import javax.swing.JFrame;

/** The BI studio's window, owner of its dialogs: the data source worked on and the workbook. */
public class StudioWindow extends JFrame implements ChartEditor {
    private final Workbook workbook = new Workbook();
    private DataSourceEvent currentDataSource;

    @Override
    public DataSourceEvent getCurrentDataSource() {
        return currentDataSource;
    }

    /** Works on the data source from now on; its fields' window is this one. */
    public void setCurrentDataSource(DataSourceEvent currentDataSource) {
        this.currentDataSource = currentDataSource;
        currentDataSource.getFieldFactory().setWindow(this);
    }

    public Workbook getWorkbook() {
        return workbook;
    }

    /** The source of filter values; none is set for this window. */
    public ValueSourceProvider getSourceProvider() {
        return null;
    }
}
