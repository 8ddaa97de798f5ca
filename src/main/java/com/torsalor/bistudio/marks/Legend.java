package com.torsalor.bistudio.marks;

/** A legend shown on the worksheet, known by its name and repainted when its marks change. */
public interface Legend {
    String getName();

    void repaint();
}
