package com.torsalor.bistudio.filter;

/** Told when a field's filter has been applied again. */
public interface FilterListener {
    void update();
}
