package com.torsalor.bistudio.marks;

import com.torsalor.bistudio.model.BIShape;

/**
 * ShapePalette under the name the worksheet and the chart model's label slice use: a named list
 * of shapes a field's values take in turn.
 */
public class DataLabel extends ShapePalette {
    public DataLabel(String name, BIShape[] shapes) {
        super(name, shapes);
    }
}
