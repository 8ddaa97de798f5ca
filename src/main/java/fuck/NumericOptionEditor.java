/*
 * Integer preference property with an optional inclusive minimum and maximum, plus a disabled
 * value that passes any range check. validateInput strips grouping separators and keeps a leading
 * minus and the digits after it. It returns a ValidationResult that reverts on failure, and on a
 * range failure it also resets the given property to the old value or a bound. isModified compares
 * the editor field's text, without grouping separators, to the initial value as a string.
 */
package fuck;

import com.intellij.openapi.util.text.StringUtil;
import com.jidesoft.validation.ValidationResult;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public final class NumericOptionEditor extends DbProperty {
    private Long minimum = null;
    private Long maximum = null;
    private Long disabledValue = null;

    public NumericOptionEditor(PreferenceBase preference) {
        super(preference, true);
        // Both bounds are still null here, so the range stays open until setMinimum or setMaximum
        // is called.
        this.setRange(this.minimum, this.maximum);
    }

    @Override
    protected void initEditorAndRenderer() {
        this.setEditorAndRenderer(new NumericEditorRenderer(this));
    }

    private void setRange(Long min, Long max) {
        this.setMinimum(min);
        this.setMaximum(max);
    }

    public Long getMinimum() {
        return this.minimum;
    }

    public void setMinimum(Long minimum) {
        this.minimum = minimum;
    }

    public Long getMaximum() {
        return this.maximum;
    }

    public void setMaximum(Long maximum) {
        this.maximum = maximum;
    }

    public void setDisabledValue(Long disabledValue) {
        this.disabledValue = disabledValue;
    }

    /**
     * Text with no digits gives an invalid result carrying the integer message and sets this
     * property to the parsed default. Range failures instead set ref, using the combined message
     * when both bounds are set. Every other non-exception path puts the parsed number on the
     * result as its new value, even when it is invalid. Any exception becomes an invalid result
     * holding the exception text.
     */
    protected ValidationResult validateInput(NumericOptionEditor ref, String defaultValue, String permittedValue) {
        ValidationResult result;
        (result = new ValidationResult(true)).setFailBehavior(ValidationResult.FAIL_BEHAVIOR_REVERT);
        Long originalValue = null;
        Long lngspinVal = null;
        Long localmin = this.minimum;

        try {
            String p1 = Messages.get("AQNumericOptionEditor.txt.TitleOptions", "Property Editor");
            String p2 = Messages.get("AQNumericOptionEditor.txt.ValidationError", "The value must be an integer");
            String p3 = Messages.get("AQNumericOptionEditor.txt.RangeError", "The value must be an integer between {0} and {1}", this.minimum, this.maximum);
            String p4 = Messages.get("AQNumericOptionEditor.txt.DisabledValue", " or {0} to disable the option", this.disabledValue);
            // the message says "greater than", so it shows one less than the inclusive minimum
            if (this.minimum != null) {
                --localmin;
            }

            String p5 = Messages.get("AQNumericOptionEditor.txt.MinRangeError", "The value must be an integer greater than {0}", localmin);
            String p6 = Messages.get("AQNumericOptionEditor.txt.MaxRangeError", "The value must be an integer less than {0} ", this.maximum);
            String text;
            // Only the leading digits count: "12ab" becomes "12" and parses, while "ab" becomes
            // empty and "-" stays "-", so neither matches.
            if ((text = this.convertInputToValidString(permittedValue)).matches("(-?[0-9]+)")) {
                // A digit run beyond the long range parses as Long.MAX_VALUE instead of failing.
                lngspinVal = this.parseLongOrMax(text);
            }

            // An unparsable default also becomes Long.MAX_VALUE, which counts as out of range
            // whenever a maximum below it is set.
            originalValue = this.parseLongOrMax(defaultValue);
            if (lngspinVal == null) {
                this.setValue(originalValue);
                result.setValid(false);
                result.setMessage(p2);
                return result;
            } else if (this.minimum != null && this.maximum != null) {
                // Example with range 1 to 10 and disabled value 0: input 0 passes. Input 20 fails,
                // and ref goes back to the old value if that was in range or was 0, otherwise to
                // 1.
                if (!lngspinVal.equals(this.disabledValue) && (lngspinVal < this.minimum || lngspinVal > this.maximum)) {
                    if (!originalValue.equals(this.disabledValue) && (originalValue < this.minimum || originalValue > this.maximum)) {
                        ref.setValue(this.minimum);
                    } else {
                        ref.setValue(originalValue);
                    }

                    result.setValid(false);
                    if (this.disabledValue != null) {
                        p3 = p3 + p4;
                    }

                    result.setMessage(p3);
                }
            } else if (this.minimum != null) {
                if (!lngspinVal.equals(this.disabledValue) && lngspinVal < this.minimum) {
                    if (!originalValue.equals(this.disabledValue) && originalValue < this.minimum) {
                        ref.setValue(this.minimum);
                    } else {
                        ref.setValue(originalValue);
                    }

                    result.setValid(false);
                    if (this.disabledValue != null) {
                        p5 = p5 + p4;
                    }

                    result.setMessage(p5);
                }
            } else if (this.maximum != null && !lngspinVal.equals(this.disabledValue) && lngspinVal > this.maximum) {
                // With only a maximum, an out-of-range old value resets ref to 0, and this test
                // ignores the disabled value.
                if (originalValue > this.maximum) {
                    ref.setValue(0);
                } else {
                    ref.setValue(originalValue);
                }

                result.setValid(false);
                if (this.disabledValue != null) {
                    p6 = p6 + p4;
                }

                result.setMessage(p6);
            }

            result.setNewValue(lngspinVal);
        } catch (Exception var15) {
            result.setValid(false);
            result.setMessage(var15.toString());
        }

        return result;
    }

    /**
     * Keeps an optional leading minus and the run of digits after it, stopping at the first other
     * character; empty input gives an empty string.
     */
    private String convertInputToValidString(String input) {
        String validString = "";
        int index = 0;
        String text;
        if (StringUtils.isNotEmpty(text = this.removeGroupingSeparator(input))) {
            if ("-".equals(Character.toString(text.charAt(0)))) {
                validString = validString + text.charAt(0);
                ++index;
            }

            while (index < text.length() && Character.isDigit(text.charAt(index))) {
                validString = validString + text.charAt(index);
                ++index;
            }
        }

        return validString;
    }

    private Long parseLongOrMax(String text) {
        try {
            return Long.parseLong(text);
        } catch (Exception var3) {
            return Long.MAX_VALUE;
        }
    }

    public String toString() {
        return this.getValue().toString();
    }

    @Override
    public boolean isModified() {
        String value;
        // The text is trimmed and its grouping separators are removed, so 1,000 typed in a
        // comma-grouping locale equals an initial value of 1000.
        if (!(value = this.removeGroupingSeparator(((NumericEditorRenderer)this.getEditorAndRenderer()).textField.getText().trim())).equals(String.valueOf(this.getInitialValue()))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The separator comes from the default locale, so which character is removed depends on where
     * the program runs.
     */
    private String removeGroupingSeparator(String text) {
        return StringUtil.replace(text, String.valueOf(new DecimalFormatSymbols(Locale.getDefault()).getGroupingSeparator()), "");
    }
}
