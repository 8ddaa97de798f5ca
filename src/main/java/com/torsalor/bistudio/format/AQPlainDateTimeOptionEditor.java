/*
 * Edits a date-time pattern preference through a DateTimeComboBox. validate converts the typed
 * pattern to Java form and builds a SimpleDateFormat from it, marking the result invalid if either
 * step throws. getValue replaces the default marker with the Custom option's default pattern in
 * display form, so the combo box and callers see a real pattern.
 */
package com.torsalor.bistudio.format;

import fuck.BaseDateTimeOptionEditor;
import fuck.DateTimeComboBox;
import fuck.DefaultMarker;
import fuck.Messages;
import fuck.PatternConverter;
import fuck.PreferenceBase;

import java.text.SimpleDateFormat;

public final class AQPlainDateTimeOptionEditor extends BaseDateTimeOptionEditor
{
    public AQPlainDateTimeOptionEditor(PreferenceBase base) {
    	super(base);
        initEditor();
    }
    
    private void initEditor() {
        addPropertyChangeListener("change", new DateTimeChangeListener(this));
    }
    
    @Override
    protected final DateTimeComboBox createDateTimeComboBox() {
        return new DateTimeComboBox((String)getValue(), false);
    }
    
    protected final com.jidesoft.validation.ValidationResult validate(String value)
    {
        com.jidesoft.validation.ValidationResult result;
        (result = new com.jidesoft.validation.ValidationResult(true)).setFailBehavior(com.jidesoft.validation.ValidationResult.FAIL_BEHAVIOR_PERSIST);
        try
        {
            new SimpleDateFormat(PatternConverter.toJavaPattern(value));
        }
        catch (Exception ex)
        {
            result.setValid(false);
            result.setMessage(Messages.get("AQPlainDateTimeOptionEditor.Custom.Error", "The specified format is invalid. Please enter a valid format."));
        }
        // The result is stored on the editor as well as returned, so later reads see the last
        // validation.
        setValidationResult(result);
        return result;
    }
    
    @Override
    public final Object getValue()
    {
        Object value = super.getValue();
        // The substitution casts Custom's default format to SimpleDateFormat to read its pattern.
        if (DefaultMarker.DEFAULT.equals(value))
        {
            value = PatternConverter.toDisplayPattern(((SimpleDateFormat)DateFormatOption.Custom.getDefaultFormat()).toPattern());
        }
        return value;
    }
}
