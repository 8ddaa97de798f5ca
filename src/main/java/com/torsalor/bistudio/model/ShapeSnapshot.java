package com.torsalor.bistudio.model;

import com.torsalor.bistudio.marks.MarkStore;

import java.util.Map;

/** The shapes a field's values have at one time, to be given back to them. */
public class ShapeSnapshot {
    private final DataField field;
    private final Map<Object, BIShape> shapes;

    public ShapeSnapshot(MarkStore settings, DataField field) {
        this.field = field;
        this.shapes = settings.getShapes(field);
    }

    public void applyTo(MarkStore settings) {
        settings.setShapes(field, shapes);
    }
}
