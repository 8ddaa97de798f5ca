package com.torsalor.bistudio.util;

import com.torsalor.bistudio.StudioWindow;

import fuck.DataSourceEvent;
import fuck.Worksheet;

import java.util.LinkedHashSet;
import java.util.Set;

/** Finds the worksheets of a data source. */
public final class WorksheetUtils {
    private WorksheetUtils() {
    }

    /** The worksheets of the data source's window made on it, in workbook order. */
    public static Set<Worksheet> getWorksheets(DataSourceEvent source) {
        Set<Worksheet> sheets = new LinkedHashSet<>();
        StudioWindow window = source.getFieldFactory().getWindow();
        if (window != null) {
            for (Worksheet sheet : window.getWorkbook().getWorksheets()) {
                if (sheet.getDataSource() == source) {
                    sheets.add(sheet);
                }
            }
        }
        return sheets;
    }
}
