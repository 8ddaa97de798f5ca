package com.torsalor.bistudio;

import com.torsalor.library.common.format.Units;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.CellStyle;

import fuck.HeaderTable;
import fuck.PivotComponent;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

import javax.swing.SwingConstants;

/**
 * A table of a worksheet's grid whose cells are formatted by their field's converter context: its
 * user object is the cell's format (a DecimalFormat or a SimpleDateFormat) or the units its numbers
 * are shown in.
 */
public class DataTable extends HeaderTable {
    public DataTable(PivotComponent pivot) {
        super(pivot);
    }

    /** The context's number format, else the locale's. */
    public DecimalFormat getNumberFormat(Number value, ConverterContext context, int row, int column) {
        Object format = context == null ? null : context.getUserObject();
        return format instanceof DecimalFormat ? (DecimalFormat) format : (DecimalFormat) NumberFormat.getNumberInstance(getLocale());
    }

    /** The context's date format, else the locale's. */
    public SimpleDateFormat getDateFormat(ConverterContext context) {
        Object format = context == null ? null : context.getUserObject();
        return format instanceof SimpleDateFormat ? (SimpleDateFormat) format : (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM, getLocale());
    }

    /** The horizontal alignment of the cell's style; leading where it sets none. */
    public int getAlignmentAt(int row, int column) {
        CellStyle style = getCellStyleProvider().getCellStyleAt(getModel(), row, column);
        return style == null || style.getHorizontalAlignment() < 0 ? SwingConstants.LEADING : style.getHorizontalAlignment();
    }

    /** The units the context's numbers are shown in (under the name its caller uses). */
    static Units access$2400(DataTable table, ConverterContext context) {
        return context != null && context.getUserObject() instanceof Units ? (Units) context.getUserObject() : Units.None;
    }
}
