package com.torsalor.bistudio.model;

/** A field placed as a mark (colour, shape, size...) rather than on a shelf. */
public class MarkField {
    private final DataField field;

    public MarkField(DataField field) {
        this.field = field;
    }

    /** The source column the mark's values come from; fields made from one column share it. */
    public int getMarkIndex() {
        return field.getSource().getColumnIndex();
    }

    public static boolean isMarkField(DataField field) {
        return field != null && field.isMarkField();
    }
}
