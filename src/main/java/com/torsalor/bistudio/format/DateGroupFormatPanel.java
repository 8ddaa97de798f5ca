/*
 * Builds the format choices for a field grouped by a calendar part, such as year or month, and
 * previews one grouped value. The list depends on the first field's date grouping, with Automatic
 * first in every listed case; a grouping the switch does not list leaves the list empty. The
 * sample runs the grouping's grouper on today at 05:05:05 and formats the result through the
 * selected option's resolved Format.
 */
package com.torsalor.bistudio.format;

import com.torsalor.bistudio.AggregationRules;
import com.torsalor.bistudio.model.DataField;
import com.jidesoft.converter.ConverterContext;

import fuck.Messages;

import java.util.Calendar;
import java.util.List;
import java.util.Vector;

public class DateGroupFormatPanel extends FormatPanel {

  public DateGroupFormatPanel(List<DataField> fields) {
    super(fields);
    setFormatPanelOptions(getFormatPanelOptions());
    initFieldFormat();
  }

  public DateGroupFormatPanel(FieldFormat fieldFormat, List<DataField> fields) {
    super(fields);
    // Here the options are installed before fieldFormat is assigned, the reverse of
    // DateFormatPanel; both only need to be in place before initFieldFormat runs.
    setFormatPanelOptions(getFormatPanelOptions());
    this.fieldFormat = fieldFormat;
    initFieldFormat();
  }

  @Override
  public final String getTitle() {
    if (fields.size() > 1) {
      return Messages.get("DateGroupFormatPanel.TitleMultipleFields", "Date Group Format [Multiple Fields]");
    }
    return Messages.get("DateGroupFormatPanel.Title", "Date Group Format [{0}]", fields.get(0).getName());
  }

  private Vector<FormatPanelOption> getFormatPanelOptions() {
    Vector<FormatPanelOption> elements = new Vector<FormatPanelOption>();
    // Only the first field's grouping decides the list; groupings of any other fields are not
    // consulted.
    switch (fields.get(0).getDateGrouping()) {
      // Years offer four-digit and two-digit forms besides Automatic.
      case Year:
        elements.add(new FormatPanelOption(DateGroupFormatOption.Automatic));
        elements.add(new FormatPanelOption(DateGroupFormatOption.FourDigit));
        elements.add(new FormatPanelOption(DateGroupFormatOption.TwoDigit));
        break;
      case Quarter:
        elements.add(new FormatPanelOption(DateGroupFormatOption.Automatic));
        elements.add(new FormatPanelOption(DateGroupFormatOption.FullName));
        elements.add(new FormatPanelOption(DateGroupFormatOption.Abbreviation));
        elements.add(new FormatPanelOption(DateGroupFormatOption.Numeric));
        break;
      // Month has the widest set: full name, abbreviation, first letter, and numeric with or
      // without leading zero.
      case Month:
        elements.add(new FormatPanelOption(DateGroupFormatOption.Automatic));
        elements.add(new FormatPanelOption(DateGroupFormatOption.FullName));
        elements.add(new FormatPanelOption(DateGroupFormatOption.Abbreviation));
        elements.add(new FormatPanelOption(DateGroupFormatOption.FirstLetter));
        elements.add(new FormatPanelOption(DateGroupFormatOption.Numeric));
        elements.add(new FormatPanelOption(DateGroupFormatOption.NumericLeadingZero));
        break;
      // Week number, Day, Minute and Second all share the same three choices: Automatic, Numeric
      // and NumericLeadingZero.
      case WeekNumber:
        elements.add(new FormatPanelOption(DateGroupFormatOption.Automatic));
        elements.add(new FormatPanelOption(DateGroupFormatOption.Numeric));
        elements.add(new FormatPanelOption(DateGroupFormatOption.NumericLeadingZero));
        break;
      // Weekday matches Month's name forms but has no leading-zero numeric form.
      case WeekDay:
        elements.add(new FormatPanelOption(DateGroupFormatOption.Automatic));
        elements.add(new FormatPanelOption(DateGroupFormatOption.FullName));
        elements.add(new FormatPanelOption(DateGroupFormatOption.Abbreviation));
        elements.add(new FormatPanelOption(DateGroupFormatOption.FirstLetter));
        elements.add(new FormatPanelOption(DateGroupFormatOption.Numeric));
        break;
      case Day:
        elements.add(new FormatPanelOption(DateGroupFormatOption.Automatic));
        elements.add(new FormatPanelOption(DateGroupFormatOption.Numeric));
        elements.add(new FormatPanelOption(DateGroupFormatOption.NumericLeadingZero));
        break;
      // Hour is the only grouping that adds a twelve-hour form.
      case Hour:
        elements.add(new FormatPanelOption(DateGroupFormatOption.Automatic));
        elements.add(new FormatPanelOption(DateGroupFormatOption.TwelveHour));
        elements.add(new FormatPanelOption(DateGroupFormatOption.Numeric));
        elements.add(new FormatPanelOption(DateGroupFormatOption.NumericLeadingZero));
        break;
      case Minute:
        elements.add(new FormatPanelOption(DateGroupFormatOption.Automatic));
        elements.add(new FormatPanelOption(DateGroupFormatOption.Numeric));
        elements.add(new FormatPanelOption(DateGroupFormatOption.NumericLeadingZero));
        break;
      case Second:
        elements.add(new FormatPanelOption(DateGroupFormatOption.Automatic));
        elements.add(new FormatPanelOption(DateGroupFormatOption.Numeric));
        elements.add(new FormatPanelOption(DateGroupFormatOption.NumericLeadingZero));
        break;
      // Any other grouping gets an empty list, so no option can be chosen.
      default:
        break;
    }
    return elements;
  }

  @Override
  protected final String getSample() {
    FieldFormat fieldFormat = getFieldFormat();
    DataField field = fields.get(0);
    // Without a selected format or a grouping, the base class supplies the sample.
    if ((fieldFormat == null) || (field.getDateGrouping() == null)) {
      return super.getSample();
    }
    Calendar calendar = Calendar.getInstance();
    // Hour, minute and second are pinned to 5 while the date stays today, so time-part previews do
    // not change with the clock; only date-part previews follow the current date.
    calendar.set(Calendar.HOUR_OF_DAY, 5);
    calendar.set(Calendar.MINUTE, 5);
    calendar.set(Calendar.SECOND, 5);
    Object value = field.getDateGrouping().getGrouper().getValue(calendar.getTime());
    ConverterContext converterContext = new ConverterContext(ConverterContext.DEFAULT_CONTEXT.getName(), fieldFormat.getFormatOption().getFormat(field, fieldFormat.getFormat()));
    // The formatter receives the grouped value's runtime class, which comes from the grouper
    // rather than being fixed to Date.
    return AggregationRules.format(value, value.getClass(), converterContext);
  }

}
