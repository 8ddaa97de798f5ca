/*
 * Checks the date and date-group format panels by building fields that have only a value class and
 * an optional grouping. It then builds panels over one or several fields and reads back each
 * panel's title, option count, chosen format and sample text. Expected samples are formatted from
 * the current clock, so they match whatever day the test runs on. Each test builds its own panels
 * and shares no state with the other.
 */
package com.torsalor.bistudio.format;

import static org.junit.jupiter.api.Assertions.*;

import com.torsalor.bistudio.model.DataField;
import com.torsalor.library.desktop.utils.DateGrouping;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.junit.jupiter.api.Test;

class DateFormatPanelTest {

    /**
     * The second constructor argument is left null. Only the value class and date grouping are
     * set, because those are what the panels read to decide their options.
     */
    private static DataField field(String name, Class<?> valueClass, DateGrouping grouping) {
        DataField field = new DataField(name, null);
        field.setValueClass(valueClass);
        field.setDateGrouping(grouping);
        return field;
    }

    @Test
    void aDateFieldIsOfferedDateOrTimeFormats() {
        DateFormatPanel dates = new DateFormatPanel(Collections.singletonList(field("Ordered", java.sql.Date.class, null)));
        assertEquals("Date Format [Ordered]", dates.getTitle());
        // A java.sql.Date field gets ten options, while the Timestamp field below gets fourteen.
        // The four extra options appear only for the time-bearing type.
        assertEquals(10, dates.options.getModel().getSize());
        assertEquals(DateFormatOption.Automatic, dates.getFieldFormat().getFormatOption());
        // With no format passed in, the panel starts on Automatic, and the sample shows today in
        // MMM d, yyyy form, such as a month abbreviation, day and year.
        assertEquals(new SimpleDateFormat("MMM d, yyyy").format(new Date()), dates.getSampleText());
        assertEquals(14, new DateFormatPanel(Collections.singletonList(field("Shipped", Timestamp.class, null))).options.getModel().getSize());

        // The sample follows the list selection: picking index 3 switches it to the yyyy-MM-dd
        // rendering of today.
        dates.options.setSelectedIndex(3);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), dates.getSampleText());

        // an unlisted pattern shows as a custom entry
        FieldFormat custom = new FieldFormat(DateFormatOption.Custom, new SimpleDateFormat("yyyy/MM"));
        // Giving two fields makes the title read Multiple Fields. The supplied Custom format is
        // kept as the panel's format, and its pattern is read back through FormatUtil.
        DateFormatPanel chosen = new DateFormatPanel(custom, Arrays.asList(field("a", java.sql.Date.class, null), field("b", java.sql.Date.class, null)));
        assertEquals("Date Format [Multiple Fields]", chosen.getTitle());
        assertEquals(DateFormatOption.Custom, chosen.getFieldFormat().getFormatOption());
        assertEquals("yyyy/MM", FormatUtil.getPattern(chosen.getFieldFormat().getFormat()));
    }

    @Test
    void dateGroupsAreFormattedByTheirGrouping() {
        DateGroupFormatPanel months = new DateGroupFormatPanel(Collections.singletonList(field("Ordered", Date.class, DateGrouping.Month)));
        // Month grouping offers six options, unlike the ten or fourteen for plain date fields.
        assertEquals(6, months.options.getModel().getSize());
        // Calendar.MONTH counts from zero, so one is added. In May this gives 5, which the
        // leading-zero option must render as "05".
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // JList.setSelectedValue finds the item by equals, so a freshly built FormatPanelOption
        // must compare equal to the one already in the list.
        months.options.setSelectedValue(new FormatPanelOption(DateGroupFormatOption.NumericLeadingZero), false);
        assertEquals(String.format("%02d", month), months.getSampleText());

        DataField hours = field("At", Date.class, DateGrouping.Hour);
        DateGroupFormatPanel clock = new DateGroupFormatPanel(new FieldFormat(DateGroupFormatOption.TwelveHour, null), Collections.singletonList(hours));
        // The twelve-hour sample is "5 AM", and formatting 17 below gives "5 PM". Hours above 12
        // wrap and take the PM suffix.
        assertEquals("5 AM", clock.getSampleText());
        assertEquals("5 PM", DateGroupFormatOption.TwelveHour.getFormat(hours, null).format(17));
        // Quarter values count from zero here: 1 formats as Q2.
        assertEquals("Q2", DateGroupFormatOption.Automatic.getFormat(field("q", Date.class, DateGrouping.Quarter), null).format(1));
        // TwoDigit keeps the last two digits of the year, so 2024 becomes "24".
        assertEquals("24", DateGroupFormatOption.TwoDigit.getFormat(field("y", Date.class, DateGrouping.Year), null).format(2024));
        // ExactDate grouping leaves the panel with an empty option list.
        assertEquals(0, new DateGroupFormatPanel(Collections.singletonList(field("d", Date.class, DateGrouping.ExactDate))).options.getModel().getSize());
    }
}
