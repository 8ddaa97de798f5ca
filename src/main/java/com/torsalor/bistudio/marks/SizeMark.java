package com.torsalor.bistudio.marks;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;

/**
 * The Size deck of a worksheet's marks.
 */
public class SizeMark extends MarkDeck {
    public static String getSizeTitle(ChartHost host, DataField field) {
        return getTitle(host, field);
    }
}
