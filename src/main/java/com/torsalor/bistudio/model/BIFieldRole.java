package com.torsalor.bistudio.model;

/**
 * What a field is used as: a dimension that splits the data, a measure that is aggregated, or a
 * parameter.
 */
public enum BIFieldRole {
    Dimension, Measure, Parameter
}
