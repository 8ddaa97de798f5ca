package com.torsalor.bistudio;

/** An object shown on a worksheet, such as its title or a legend, that a dashboard may hide. */
public interface SheetObject {
}
