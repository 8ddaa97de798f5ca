/*
 * Holds three row colours in static fields, each set by Quiz.getColor from a key and a fixed
 * fallback colour; the static block sets them once at class load, and the getters return what the
 * last set stored.
 */
package com.torsalor.datastudio.queryanalyzer.tableeditor;

import fuck.Quiz;

import java.awt.Color;

/**
 * Row colours of the table data editor, read from the settings.
 */
public final class TableEditorTheme {
    private static Color insertedColor;
    private static Color updatedColor;
    private static Color deletedColor;

    static {
        updateColors();
    }

    /**
     * Call again after the colour settings change, since until then the getters keep returning the
     * previous colours.
     */
    public static void updateColors() {
        insertedColor = Quiz.getColor("tableeditor.color.inserted", new Color(200, 255, 200));
        updatedColor = Quiz.getColor("tableeditor.color.updated", new Color(255, 255, 190));
        deletedColor = Quiz.getColor("tableeditor.color.deleted", new Color(255, 200, 200));
    }

    public static Color getInsertedColor() {
        return insertedColor;
    }

    public static Color getUpdatedColor() {
        return updatedColor;
    }

    public static Color getDeletedColor() {
        return deletedColor;
    }
}
