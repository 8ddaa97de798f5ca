package com.torsalor.bistudio.model;

/**
 * fuck.TypeUtils under the name the dashboard uses.
 */
public class TypeUtils extends fuck.TypeUtils {
    protected TypeUtils() {
    }
}
