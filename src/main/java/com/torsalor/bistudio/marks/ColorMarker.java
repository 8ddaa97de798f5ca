package com.torsalor.bistudio.marks;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;

/**
 * The Color deck of a worksheet's marks.
 */
public class ColorMarker extends MarkDeck {
    public static String getColorTitle(ChartHost host, DataField field) {
        return getTitle(host, field);
    }
}
