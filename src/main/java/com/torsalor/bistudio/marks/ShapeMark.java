package com.torsalor.bistudio.marks;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;

/**
 * The Shape deck of a worksheet's marks.
 */
public class ShapeMark extends MarkDeck {
    public static String getShapeTitle(ChartHost host, DataField field) {
        return getTitle(host, field);
    }
}
