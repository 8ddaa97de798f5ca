package com.torsalor.bistudio.model;

/**
 * What a marks deck is: its label, its deck class, its role, the restriction on the fields it
 * takes (ChartFieldModel's LEVEL_* codes: not a dimension, not a measure, geographic) and whether
 * it holds several fields, each as a mark of its own, or one at a time.
 */
public class FieldDefinition {
    public final String label;
    public final Class markClass;
    public final FieldRole role;
    public final int restriction;
    /** The restriction, read under this name by the role checks. */
    public final int level;
    public final boolean allowsMultiple;
    /** A deck that holds several fields keeps a mark for each; the others hold one field. */
    public final boolean usesFieldMark;
    /** The sixth argument the definitions of the open, high and low decks give; nothing reads it. */
    public final Integer hint;

    public FieldDefinition(String label, Class markClass, FieldRole role, int restriction, boolean allowsMultiple) {
        this(label, markClass, role, restriction, allowsMultiple, null);
    }

    public FieldDefinition(String label, Class markClass, FieldRole role, int restriction, boolean allowsMultiple,
            Integer hint) {
        this.label = label;
        this.markClass = markClass;
        this.role = role;
        this.restriction = restriction;
        this.level = restriction;
        this.allowsMultiple = allowsMultiple;
        this.usesFieldMark = allowsMultiple;
        this.hint = hint;
    }
}
