package com.torsalor.bistudio.format;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;

import fuck.Messages;
import fuck.PatternConverter;
import fuck.PreferenceBase;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Collections;

import javax.swing.JOptionPane;

/**
 * Helpers of formats.
 */
public final class FormatUtil {
    private FormatUtil() {
    }

    /** Whether the source's format may be given to the field: another copy of the same field, and the source has one. */
    public static boolean canApplyTo(DataField source, DataField field) {
        return source != field && source.getFieldFormat() != null && source.getName().equals(field.getName());
    }

    /** The pattern of a date or number format, null for other formats. */
    public static String getPattern(Format format) {
        if (format instanceof SimpleDateFormat) {
            return ((SimpleDateFormat) format).toPattern();
        }
        if (format instanceof DecimalFormat) {
            return ((DecimalFormat) format).toPattern();
        }
        return null;
    }

    /** The decimals that show values up to that magnitude with about two significant digits (0 from 100 up). */
    public static int getDecimalPlaces(double magnitude) {
        if (magnitude == 0 || magnitude >= 100 || Double.isNaN(magnitude) || Double.isInfinite(magnitude)) {
            return 0;
        }
        return Math.min(10, 1 - (int) Math.floor(Math.log10(magnitude)));
    }

    /**
     * Format... of a date field on a shelf: its format panel (Date Format [field]) lists the
     * options; Custom then asks for the pattern. OK gives the field the choice, and its pivot
     * cells and chart labels show its values in it.
     */
    public static void chooseDateFormat(Component parent, ChartHost host, DataField field) {
        DateFormatPanel panel = new DateFormatPanel(Collections.singletonList(field));
        FieldFormat chosen = JOptionPane.showConfirmDialog(parent, panel, panel.getTitle(), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION ? panel.getFieldFormat() : null;
        if (chosen != null && chosen.getFormatOption() == DateFormatOption.Custom) {
            Object pattern = JOptionPane.showInputDialog(parent, Messages.get("FormatUtil.customDate", "Date format:"), panel.getTitle(),
                    JOptionPane.PLAIN_MESSAGE, null, null, PatternConverter.toDisplayPattern(getPattern(chosen.getFormat())));
            String error = pattern == null ? null : setCustomDateFormat(host, field, pattern.toString());
            if (error != null) {
                JOptionPane.showMessageDialog(parent, error, panel.getTitle(), JOptionPane.ERROR_MESSAGE);
            }
        } else if (chosen != null) {
            setFormat(host, field, chosen);
        }
    }

    /**
     * Gives the date field a custom pattern when the custom date option's rule takes it; else gives
     * back the rule's message.
     */
    public static String setCustomDateFormat(final ChartHost host, final DataField field, String pattern) {
        AQPlainDateTimeOptionEditor option = new AQPlainDateTimeOptionEditor(new PreferenceBase(field.getName()) {
            @Override
            public Object getValue() {
                return field.getFieldFormat() == null ? null : PatternConverter.toDisplayPattern(getPattern(field.getFieldFormat().getFormat()));
            }

            @Override
            public void setValue(Object value) {
                setFormat(host, field, new FieldFormat(DateFormatOption.Custom, new SimpleDateFormat(PatternConverter.toJavaPattern((String) value))));
            }
        });
        option.setValue(pattern);
        if (!option.getValidationResult().isValid()) {
            return option.getValidationResult().getMessage();
        }
        option.apply();
        return null;
    }

    /** The field takes the format; its pivot cells take it too and the chart is worked out again. */
    public static void setFormat(ChartHost host, DataField field, FieldFormat format) {
        field.setFieldFormat(format);
        host.fieldChanged(field);
        host.refreshFields(Collections.singletonList(field), ChartHost.UPDATE_ALL);
    }
}
