package com.torsalor.datastudio.tools.diff;

import fuck.QueryObject;

import javax.swing.JPanel;

/**
 * A folder compare tab.
 */
public abstract class FolderComparePanel extends JPanel implements QueryObject {

    public abstract boolean canRefresh();

    public abstract void refresh();
}
