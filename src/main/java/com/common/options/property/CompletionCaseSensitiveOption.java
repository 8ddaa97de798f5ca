package com.common.options.property;

/**
 * How completion matches the case of the typed prefix; the property is the value stored in the
 * settings.
 */
public enum CompletionCaseSensitiveOption {
    NONE("none"), FIRST_LETTER("firstletter"), ALL("all");

    private final String property;

    CompletionCaseSensitiveOption(String property) {
        this.property = property;
    }

    public String getProperty() {
        return property;
    }

    public String getKey() {
        return getProperty();
    }
}
