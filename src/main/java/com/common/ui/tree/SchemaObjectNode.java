package com.common.ui.tree;

/** Marks a tree node that stands for one named object of a schema. */
public interface SchemaObjectNode {
    String getSchema();

    String getObjectName();
}
