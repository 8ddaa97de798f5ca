package com.torsalor.bistudio;

/** A worksheet shelf that the worksheet turns on and off as a whole. */
public interface ShelfComponent {
    void setShelfEnabled(boolean enabled);
}
