package com.torsalor.bistudio.marks;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldUtils;
import fuck.ThemeColors;

/**
 * A deck of a worksheet's marks (colour, size, shape...): shown or hidden by toggle, active while
 * a field is mapped to it, and showing that field's legend.
 */
public class MarkDeck {
    private boolean deckVisible;
    private boolean active;
    private LegendFrame legend;

    /** The title of the legend of the field on a deck: its name as shown, with its aggregation. */
    protected static String getTitle(ChartHost host, DataField field) {
        return field == null ? "" : FieldUtils.getDisplayName(field, true);
    }

    public boolean isDeckVisible() {
        return deckVisible;
    }

    public void setHidden(boolean hidden) {
        deckVisible = !hidden;
    }

    public void toggle() {
        deckVisible = !deckVisible;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** The legend of the field mapped to the deck; null while there is none. */
    public LegendFrame getLegend() {
        return legend;
    }

    public void setLegend(LegendFrame legend) {
        this.legend = legend;
    }

    /** The legend as the worksheet's side area lists it. */
    public ThemeColors getFrame() {
        return legend;
    }
}
