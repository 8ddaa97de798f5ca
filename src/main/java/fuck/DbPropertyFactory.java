/*
 * Builds preference-backed options for the Options pages. The boolean and text builders wrap a key
 * in an anonymous preference that reads stored text with a fallback default and writes values back
 * as strings. createBoolean and createChoice borrow that preference for their own option classes.
 * describe sets the label and description on every result. The getDefault methods supply the
 * stored-text defaults for the chart options.
 */
package fuck;

/**
 * Builds the options of the Options pages over the settings store.
 */
public final class DbPropertyFactory {

    /**
     * Reading: missing text gives the default; otherwise the trimmed text is parsed, so "TRUE "
     * reads true and "yes" reads false. The property is built without an editor.
     */
    public static DbProperty createBooleanProperty(String label, String key, final boolean defaultValue, String description, Object group) {
        return describe(new DbProperty(new PreferenceBase(key) {
            @Override
            public Object getValue() {
                String text = getPropertyValue();
                return text == null ? defaultValue : Boolean.valueOf(text.trim());
            }

            @Override
            public void setValue(Object value) {
                // Stores the value as text, and passes null on instead of the string "null".
                setPropertyValue(value == null ? null : String.valueOf(value));
            }
        }, false), label, description);
    }

    /**
     * Same as the boolean builder, but the stored text is returned untrimmed.
     */
    public static DbProperty createTextProperty(String label, String key, final String defaultValue, String description, Object group) {
        return describe(new DbProperty(new PreferenceBase(key) {
            @Override
            public Object getValue() {
                String text = getPropertyValue();
                return text == null ? defaultValue : text;
            }

            @Override
            public void setValue(Object value) {
                setPropertyValue(value == null ? null : String.valueOf(value));
            }
        }, false), label, description);
    }

    /**
     * The DbProperty built here is thrown away after its preference is taken; the BooleanOption
     * then reloads that same preference, and its label is set again.
     */
    public static BooleanOption createBoolean(String label, String key, boolean defaultValue, String description, Object group) {
        return describe(new BooleanOption(createBooleanProperty(label, key, defaultValue, description, group).getPreference()), label, description);
    }

    /**
     * The choices are given to ChoiceOption as they are; the stored text is not checked against
     * them here.
     */
    public static ChoiceOption createChoice(String label, String key, String defaultValue, String[] choices, String description, Object group) {
        return describe(new ChoiceOption(createTextProperty(label, key, defaultValue, description, group).getPreference(), choices), label, description);
    }

    /**
     * Chart defaults are returned as text, matching how the text preferences store their values.
     */
    public static String getDefaultNumSamples() {
        return "4";
    }

    public static String getDefaultBufferSize() {
        return "24";
    }

    public static String getDefaultOffscreen() {
        return "auto";
    }

    public static String getDefaultTextRenderer() {
        return "texture";
    }

    public static String getDefaultAnalyticsOffscreen() {
        return "auto";
    }

    /**
     * Returns the same object with its static type unchanged, so callers keep BooleanOption or
     * ChoiceOption without a cast.
     */
    static <P extends DbProperty> P describe(P property, String label, String description) {
        property.setName(label);
        property.setDescription(description);
        return property;
    }
}
