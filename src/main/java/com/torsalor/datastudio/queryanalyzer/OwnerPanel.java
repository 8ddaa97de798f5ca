package com.torsalor.datastudio.queryanalyzer;

/**
 * A panel whose action a ParentActionListener runs.
 */
public interface OwnerPanel {

    void onAction();
}
