package com.torsalor.bistudio.model;

/**
 * The shapes a mark may take; a shape map assigns them to a field's values in palette order.
 */
public enum BIShape {
    circle, hollowCircle, square, hollowSquare, triangle, hollowTriangle, diamond, hollowDiamond,
    plus, cross;

    /** The shapes given to values in turn when no palette is chosen. */
    public static final BIShape[] DEFAULT_PALETTE = { hollowCircle, square, plus, cross, triangle,
            diamond, circle, hollowSquare, hollowTriangle, hollowDiamond };
}
