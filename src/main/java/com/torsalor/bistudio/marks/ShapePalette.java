package com.torsalor.bistudio.marks;

import com.torsalor.bistudio.model.BIShape;

/**
 * A named list of shapes that a shape map gives a field's values in turn.
 */
public class ShapePalette {
    private final String name;
    private final BIShape[] shapes;

    public ShapePalette(String name, BIShape[] shapes) {
        this.name = name;
        this.shapes = shapes;
    }

    public String getName() {
        return name;
    }

    /** The shape of the index-th value; the palette starts again after its last shape. */
    public BIShape getPaletteShape(int index) {
        return shapes[index % shapes.length];
    }
}
