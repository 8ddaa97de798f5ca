package com.torsalor.er.data;

/** An option a column type offers, such as a choice among values. */
public class TypeOption {
    public static final String CHOICE_KEY = "choice";
    /** The option every type has: its base settings. */
    public static final TypeOption BASE_OPTION = new TypeOption("base", null);

    private final String key;
    private final Object value;

    public TypeOption(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
