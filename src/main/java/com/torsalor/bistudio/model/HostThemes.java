package com.torsalor.bistudio.model;

import com.torsalor.bistudio.marks.ColorSpec;
import com.torsalor.bistudio.marks.MarkSizeTheme;

/** The colour and size themes of a chart host's measures, as its mark model keeps them. */
public final class HostThemes {
    private final ChartFieldModel marks;

    HostThemes(ChartFieldModel marks) {
        this.marks = marks;
    }

    public ColorSpec getColorTheme(DataField field) {
        return marks.getColorFor(field);
    }

    public MarkSizeTheme getSizeTheme(DataField field) {
        return marks.getSizeFor(field);
    }

    public void setSizeTheme(DataField field, MarkSizeTheme theme) {
        marks.setSizeFor(field, theme);
    }
}
