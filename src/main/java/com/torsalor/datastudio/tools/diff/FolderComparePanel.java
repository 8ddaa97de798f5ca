package com.torsalor.datastudio.tools.diff;

import fuck.AbstractMainView;

/**
 * A folder compare tab; Execute compares the folders again when it can.
 */
public abstract class FolderComparePanel extends AbstractMainView {

    public abstract boolean canRefresh();
}
