package com.torsalor.bistudio.model.format;

/**
 * The first part of a format key.
 */
public enum BISection {
    Banding
}
