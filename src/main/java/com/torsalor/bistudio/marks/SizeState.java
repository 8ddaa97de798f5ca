package com.torsalor.bistudio.marks;

import java.util.List;

/** A mark size change: the new size, and the positions of the marks after and before it. */
public class SizeState {
    public float newSize;
    public List<Float> newPositions;
    public List<Float> oldPositions;

    public SizeState(float newSize, List<Float> newPositions, List<Float> oldPositions) {
        this.newSize = newSize;
        this.newPositions = newPositions;
        this.oldPositions = oldPositions;
    }
}
