package com.torsalor.bistudio.format;

import com.torsalor.bistudio.model.DataField;
import com.torsalor.library.desktop.utils.DateGrouping;

import java.text.DateFormatSymbols;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * The formats of the groups of a date-grouped field: a year in four or two digits, a quarter,
 * month or weekday by full name, abbreviation, first letter or number, numbers with or without a
 * leading zero, an hour on the twelve-hour clock.
 */
public enum DateGroupFormatOption implements FormatOption {
    Automatic, FourDigit, TwoDigit, FullName, Abbreviation, FirstLetter, Numeric, NumericLeadingZero, TwelveHour;

    @Override
    public final boolean isAutomatic() {
        return this == Automatic;
    }

    @Override
    public final Format getDefaultFormat() {
        return null;
    }

    /** The format of the field's groups in this option. */
    @Override
    public final Format getFormat(DataField field, Format format) {
        return new GroupFormat(field.getDateGrouping(), this);
    }

    /** Formats the numbers DateGrouping's groupers give for a date. */
    private static final class GroupFormat extends Format {
        private final DateGrouping grouping;
        private final DateGroupFormatOption option;

        GroupFormat(DateGrouping grouping, DateGroupFormatOption option) {
            this.grouping = grouping;
            this.option = option;
        }

        @Override
        public StringBuffer format(Object value, StringBuffer text, FieldPosition position) {
            int group = ((Number) value).intValue();
            DateFormatSymbols symbols = DateFormatSymbols.getInstance();
            String name = null;
            switch (grouping) {
            case Year:
                return text.append(option == TwoDigit ? String.format("%02d", group % 100) : String.valueOf(group));
            case Quarter:
                return text.append(option == FullName ? "Quarter " + (group + 1) : option == Numeric ? String.valueOf(group + 1) : "Q" + (group + 1));
            case Month:
                name = option == Abbreviation ? symbols.getShortMonths()[group] : symbols.getMonths()[group];
                group++;
                break;
            case WeekDay:
                name = option == Abbreviation ? symbols.getShortWeekdays()[group] : symbols.getWeekdays()[group];
                break;
            case Hour:
                if (option == TwelveHour) {
                    return text.append(group % 12 == 0 ? 12 : group % 12).append(group < 12 ? " AM" : " PM");
                }
                break;
            default:
                break;
            }
            if (name != null && (option == Automatic || option == FullName || option == Abbreviation)) {
                return text.append(name);
            }
            if (name != null && option == FirstLetter) {
                return text.append(name.charAt(0));
            }
            return text.append(option == NumericLeadingZero ? String.format("%02d", group) : String.valueOf(group));
        }

        @Override
        public Object parseObject(String source, ParsePosition position) {
            return null;
        }
    }
}
