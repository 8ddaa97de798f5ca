package com.torsalor.bistudio.model;

/**
 * Marks a parameter field (ParameterField2), which holds no column of its own and is not saved as
 * a hidden field.
 */
public interface ParameterFieldKind {
}
