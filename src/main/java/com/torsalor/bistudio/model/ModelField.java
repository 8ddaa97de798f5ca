package com.torsalor.bistudio.model;

/**
 * A field of a data model that can be copied as its own kind.
 */
public interface ModelField {
    ModelField copyModelField();
}
