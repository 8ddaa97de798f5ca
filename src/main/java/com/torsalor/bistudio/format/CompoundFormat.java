/*
 * format walks the compound value's parts in step with the compound field's sub-fields, choosing
 * per part between null text, literal NaN, verbatim text, the sub-field's Format or toString.
 * parseObject always returns null.
 */
package com.torsalor.bistudio.format;

import com.torsalor.bistudio.calcField.BICompoundValue;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.CompoundField;
import com.torsalor.bistudio.model.DataField;
import com.jidesoft.converter.ConverterContext;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Formats a compound field by formatting each sub-field using its corresponding
 * Format and concatenating the results by a separator. If no Format has been
 * set for a sub-field, the value is converted to a String using its toString
 * method instead.
 */
public final class CompoundFormat extends Format {

  public static final String DEFAULT_SEPARATOR = ", ";

  private CompoundField _compoundField;
  private String _separator;

  public CompoundFormat(CompoundField compoundField) {
    this(compoundField, DEFAULT_SEPARATOR);
  }

  public CompoundFormat(CompoundField compoundField, String separator) {
    _compoundField = compoundField;
    _separator = separator;
  }

  /**
   * The Format is the user object of the sub-field's converter context; no context, or a user
   * object that is not a Format, yields null and sends format to toString.
   */
  private Format getFormat(int index) {
    DataField field = _compoundField.getField(index);
    ConverterContext converterContext = field.getConverterContext();
    Object userObject = (converterContext != null) ? converterContext.getUserObject() : null;
    return (userObject instanceof Format) ? (Format)userObject : null;
  }

  @Override
  public final StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition fP) {
    // A null whole value prints as NULL_STRING alone, with no separators.
    if (obj == null) {
      return toAppendTo.append(ChartHost.NULL_STRING);
    }
    if (obj instanceof BICompoundValue) {
      BICompoundValue value = (BICompoundValue)obj;
      // If obj is not a BICompoundValue, or its part count differs from the sub-field count,
      // nothing is appended and the buffer is returned unchanged.
      if (_compoundField.getFieldCount() == value.getCount()) {
        for (int i = 0; i < _compoundField.getFieldCount(); i++) {
          Object v = value.getValue(i);
          // The separator goes before every part except the first: parts a, b and c give "a, b, c"
          // with the default separator.
          if (i > 0) {
            toAppendTo.append(_separator);
          }
          if (v == null) {
            toAppendTo.append(ChartHost.NULL_STRING);
          }
          else if ((v instanceof Number) && Double.isNaN(((Number)v).doubleValue())) {
            toAppendTo.append("NaN");
          }
          else if ((v instanceof String) && _compoundField.getField(i).isVerbatim()) {
            toAppendTo.append(v);
          }
          else {
            Format fmt = getFormat(i);
            if (fmt != null) {
              try {
                fmt.format(v, toAppendTo, fP);
              }
              catch (IllegalArgumentException iae) {
                toAppendTo.append(ChartHost.NULL_STRING);
              }
            }
            else {
              toAppendTo.append(v);
            }  
          }
        }
      }
    }
    return toAppendTo;
  }

  @Override
  public final Object parseObject(String source, ParsePosition pos) {
    return null;
  }

  public final String getSeparator() {
    return _separator;
  }
}
