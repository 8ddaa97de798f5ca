/*
 * Wraps one data-table cell, its row and column indexes plus raw value, and turns it into display
 * text and a renderer using formats the table resolves from that cell's converter context.
 * getValue formats a compound value with the context's Format, and a number only when its format
 * is a date-group number format. A date goes through the table's date format, or through the
 * sub-format of a multi-level format; anything else is returned unchanged. createRenderer puts a
 * format pattern and the cell's alignment on the base class's renderer.
 */
package com.torsalor.bistudio;

import com.torsalor.bistudio.calcField.BICompoundValue;
import com.torsalor.library.common.format.DateGroupNumberFormat;
import com.torsalor.library.common.format.DigitFormat;
import com.torsalor.library.common.format.MultiLevelFormat;
import com.torsalor.library.common.format.QuarterDateFormat;
import com.torsalor.library.common.format.Units;
import com.torsalor.library.common.format.WeekNumberDateFormat;
import com.jidesoft.converter.ConverterContext;

import fuck.CellRenderer;
import fuck.CellValueBase;
import fuck.FormatHelper;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class FormattedCellValue extends CellValueBase {
    FormattedCellValue(final DataTable table, final Object value, final int rowIndex, final int columnIndex) {
        this.table = table;
        this.value = value;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }
    
    @Override
    public final Object getValue() {
        ConverterContext context;
        // A compound value is formatted here only when the context's user object is a Format;
        // otherwise the checks below apply to it.
        if (this.value instanceof BICompoundValue && (context = this.table.getConverterContextAt(this.rowIndex, this.columnIndex)).getUserObject() instanceof Format) {
            return ((Format)context.getUserObject()).format(this.value);
        }
        if (this.value instanceof Number) {
            final ConverterContext context2 = this.table.getConverterContextAt(this.rowIndex, this.columnIndex);
            final DecimalFormat numberFormat = this.table.getNumberFormat((Number)this.value, context2, this.rowIndex, this.columnIndex);
            // Other number formats are not applied, so the raw Number comes back and its
            // formatting is left to the pattern set in createRenderer.
            if (numberFormat instanceof DateGroupNumberFormat) {
                return numberFormat.format(this.value);
            }
        }
        if (this.value instanceof Date) {
            final ConverterContext context2 = this.table.getConverterContextAt(this.rowIndex, this.columnIndex);
            final SimpleDateFormat dateFormat = this.table.getDateFormat(context2);
            if (!(dateFormat instanceof MultiLevelFormat)) {
                return dateFormat.format(this.value);
            }
            final Format orCreateFormat = ((MultiLevelFormat)dateFormat).getOrCreateFormat();
            // With no sub-format, the multi-level type writes the date into a StringBuilder from a
            // Calendar set to the value, and the builder itself, not a String, is returned.
            if (orCreateFormat == null) {
                final MultiLevelFormat.Type type = ((MultiLevelFormat)dateFormat).getType();
                final StringBuilder sb = new StringBuilder();
                final Calendar instance = Calendar.getInstance();
                instance.setTime((Date)this.value);
                type.format(sb, instance, null);
                return sb;
            }
            if (orCreateFormat instanceof DigitFormat) {
                // digit formats render the year of the date
                final Calendar instance2 = Calendar.getInstance();
                instance2.setTime((Date)this.value);
                return ((DigitFormat)orCreateFormat).format(instance2.get(Calendar.YEAR));
            }
            // A sub-format of any other kind leaves the raw date to be returned.
            if (orCreateFormat instanceof SimpleDateFormat) {
                return orCreateFormat.format(this.value);
            }
        }
        return this.value;
    }
    
    @Override
    public final CellRenderer createRenderer() {
        final CellRenderer renderer;
        final CellRenderer cellRenderer = renderer = super.createRenderer();
        final ConverterContext context = this.table.getConverterContextAt(this.rowIndex, this.columnIndex);
        if (this.value instanceof Number) {
            // The table's units for this context go into the pattern together with the number
            // format.
            final Units units = DataTable.access$2400(this.table, context);
            final DecimalFormat numberFormat = this.table.getNumberFormat((Number)this.value, context, this.rowIndex, this.columnIndex);
            renderer.setPattern(FormatHelper.toPattern((Number)this.value, numberFormat, units));
        }
        else if (this.value instanceof Date) {
            final SimpleDateFormat dateFormat = this.table.getDateFormat(context);
            if (dateFormat instanceof MultiLevelFormat) {
                final Format orCreateFormat = ((MultiLevelFormat)dateFormat).getOrCreateFormat();
                // Only a SimpleDateFormat sub-format yields a pattern; other multi-level cases set
                // none.
                if (orCreateFormat != null && orCreateFormat instanceof SimpleDateFormat) {
                    renderer.setPattern(FormatHelper.toPattern((SimpleDateFormat)orCreateFormat));
                }
            }
            else if (!(dateFormat instanceof QuarterDateFormat) && !(dateFormat instanceof WeekNumberDateFormat)) {
                renderer.setPattern(FormatHelper.toPattern(dateFormat));
            }
        }
        // Alignment is set for every value type, including cells that got no pattern.
        renderer.setAlignment(this.table.getAlignmentAt(this.rowIndex, this.columnIndex));
        return cellRenderer;
    }
    
    final Object value;
    final int rowIndex;
    final int columnIndex;
    final DataTable table;
}
