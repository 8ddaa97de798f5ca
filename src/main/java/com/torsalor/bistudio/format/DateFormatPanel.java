/*
 * Builds the date format choices for one or more date fields and previews the chosen format. Both
 * constructors scan the fields: any field with a time part switches the predefined list from
 * date-only to date-time patterns. The list is Automatic, the two standard dates, the locale's
 * predefined patterns and Custom. initFieldFormat then selects a Custom entry built from the
 * existing format when base initialisation selected nothing.
 */
package com.torsalor.bistudio.format;

import com.torsalor.bistudio.AggregationRules;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.library.common.format.DateFormatUtils;
import com.jidesoft.converter.ConverterContext;

import fuck.Messages;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class DateFormatPanel extends FormatPanel {

  public DateFormatPanel(List<DataField> fields) {
    super(fields);
    // Starts true and one field with hasTime is enough to clear it; an empty field list keeps it
    // true.
    boolean dateOnly = true;
    for (DataField field : fields) {
      if (field.hasTime()) {
        dateOnly = false;
        break;
      }
    }
    setFormatPanelOptions(getFormatPanelOptions(dateOnly));
    initFieldFormat();
  }

  public DateFormatPanel(FieldFormat fieldFormat, List<DataField> fields) {
    super(fields);
    boolean dateOnly = true;
    for (DataField field : fields) {
      if (field.hasTime()) {
        dateOnly = false;
        break;
      }
    }
    // Must be set before initFieldFormat, which reads it to choose the selected option.
    this.fieldFormat = fieldFormat;
    setFormatPanelOptions(getFormatPanelOptions(dateOnly));
    initFieldFormat();
  }

  @Override
  public final String getTitle() {
    // More than one field gives the generic title; otherwise the first field's name fills the {0}
    // placeholder.
    if (fields.size() > 1) {
      return Messages.get("DateFormatPanel.TitleMultipleFields", "Date Format [Multiple Fields]");
    }
    return Messages.get("DateFormatPanel.Title", "Date Format [{0}]", fields.get(0).getName());
  }

  @Override
  protected final String getSample() {
    FieldFormat fieldFormat = getFieldFormat();
    // With no format chosen the base class supplies the sample.
    if (fieldFormat == null) {
      return super.getSample();
    }
    DataField field = fields.get(0);
    // Only the first field resolves the format, so with several fields the preview follows the
    // first one.
    ConverterContext converterContext = new ConverterContext(ConverterContext.DEFAULT_CONTEXT.getName(), fieldFormat.getFormatOption().getFormat(field, fieldFormat.getFormat()));
    // The sample is the current date and time, so it changes between calls.
    return AggregationRules.format(new java.util.Date(), Date.class, converterContext);
  }

  @Override
  protected final FormatPanelOption createPanelOption(FieldFormat fieldFormat) {
    Format format = fieldFormat.getFormat();
    // A Predefined option is rebuilt from its pattern, which casts the stored Format to
    // SimpleDateFormat.
    if (fieldFormat.getFormatOption() == DateFormatOption.Predefined) {
      return new FormatPanelDateOption(fieldFormat.getFormatOption(), format.getClass(), ((SimpleDateFormat)format).toPattern());
    }
    return super.createPanelOption(fieldFormat);
  }

  @Override
  protected final void initFieldFormat() {
    super.initFieldFormat();
    // When base initialisation matched no listed option, the existing format is shown as a Custom
    // entry using FormatUtil's pattern for it.
    if ((fieldFormat != null) && (options.getSelectedValue() == null)) {
      Format format = fieldFormat.getFormat();
      FormatPanelDateOption option = new FormatPanelDateOption(DateFormatOption.Custom, format.getClass(), FormatUtil.getPattern(format));
      options.setSelectedValue(option, true);
    }
  }

  private Vector<FormatPanelOption> getFormatPanelOptions(boolean dateOnly) {
    java.util.Vector<FormatPanelOption> elements = new java.util.Vector<FormatPanelOption>();
    elements.add(new FormatPanelOption(DateFormatOption.Automatic));
    elements.add(new FormatPanelOption(DateFormatOption.StandardLongDate));
    elements.add(new FormatPanelOption(DateFormatOption.StandardShortDate));
    for (Format format : getPredefinedOptions(dateOnly)) {
      FormatPanelDateOption option = new FormatPanelDateOption(format);
      // Each predefined entry is tied to the first field only.
      option.setField(fields.get(0));
      elements.add(option);
    }
    elements.add(new FormatPanelOption(DateFormatOption.Custom));
    return elements;
  }
  
  public static List<Format> getPredefinedOptions(boolean dateOnly) {
    return DateFormatUtils.getDateFormatLocale().getPredefinedOptions(dateOnly);
  }
  
}
