/*
 * Supplies the single Automatic format option for compound fields. getFormat passes the given
 * Format through unchanged and getConverterContext puts it as the user object of a
 * ConverterContext named after the default context. Default, edit, pattern and property
 * conversions all return null, and toAttributes returns an empty array, so the option holds no
 * pattern of its own.
 */
package com.torsalor.bistudio.format;

import com.torsalor.bistudio.model.DataField;
import com.jidesoft.converter.ConverterContext;

import fuck.FormatProperty;

import java.text.Format;
import java.util.List;

public enum CompoundFormatOption implements FormatOption {
  
  Automatic;
  
  @Override
  public final boolean isAutomatic() {
    return true;
  }
  
  @Override
  public final Format getDefaultFormat() {
    return null;
  }
  
  @Override
  public final Format getFormat(DataField field, Format format) {
    return format;
  }
  
  @Override
  public final Format getEditFormat() {
    return null;
  }
  
  @Override
  public final Format getEditFormat(DataField field, Format format) {
    return null;
  }
  
  @Override
  public final ConverterContext getConverterContext(DataField field, Format format) {
    return new ConverterContext(ConverterContext.DEFAULT_CONTEXT.getName(), format);
  }
  
  @Override
  public final List<? extends FormatProperty> toProperties(Format format, String[] attributes) {
    return null;
  }
  
  @Override
  public final Format toFormat(String name, String pattern, String[] attributes) {
    return null;
  }
  
  @Override
  public final Format toFormat(List<? extends FormatProperty> properties) {
    return null;
  }
  
  @Override
  public final Format toEditFormat(List<? extends FormatProperty> properties) {
    return null;
  }

  @Override
  public final String toFormatClass(Format format) {
    // Only the simple class name is kept, e.g. SimpleDateFormat; a null format gives null.
    return (format != null) ? format.getClass().getSimpleName() : null;
  }

  @Override
  public final String[] toAttributes(List<? extends FormatProperty> properties) {
    return new String[0];
  }

  @Override
  public final String toPattern(Format format) {
    return null;
  }

  @Override
  public final Format toEditFormat(String[] attributes) {
    return null;
  }
  
}
