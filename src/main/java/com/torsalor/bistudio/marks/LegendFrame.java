package com.torsalor.bistudio.marks;

import com.torsalor.bistudio.DeckComponent;

/** The deck of a colour, shape or size legend, found by its caption (the mapped field's title). */
public class LegendFrame extends DeckComponent implements LegendSettings {
    private final LegendKind kind;
    private final String caption;

    public LegendFrame(String id, LegendKind kind, String caption) {
        super(id);
        this.kind = kind;
        this.caption = caption;
    }

    public LegendKind getKind() {
        return kind;
    }

    public String getCaption() {
        return caption;
    }
}
