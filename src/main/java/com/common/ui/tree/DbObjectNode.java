package com.common.ui.tree;

/** Marks a tree node that stands for one named object of a schema. */
public interface DbObjectNode {
    String getSchema();

    String getObjectName();
}
