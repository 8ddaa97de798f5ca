package com.torsalor.bistudio.model;

/**
 * Whether a field's values are distinct members (discrete) or points on an axis (continuous).
 */
public enum BIFieldMode {
    Discrete, Continuous
}
