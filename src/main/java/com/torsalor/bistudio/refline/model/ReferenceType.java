package com.torsalor.bistudio.refline.model;

/** The kinds of reference marks on an axis. */
public enum ReferenceType {
    Line, Band, Distribution, Box
}
