package com.torsalor.bistudio.model.format;

/**
 * The last part of a format key: the class of value a BIFormat holds.
 */
public enum BIFormatType {
    Color, Integer
}
