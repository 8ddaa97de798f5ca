package com.torsalor.datastudio.tools.diff;

import fuck.QueryObject;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A schema compare tab.
 */
public abstract class SchemaComparePanel extends JPanel implements QueryObject {

    public abstract void setForceCompare(boolean force);

    /**
     * True when the compare options must be asked for before comparing.
     */
    public abstract boolean needsOptions();

    public abstract JComponent getOptionsComponent();

    public abstract void runCompare();

    /**
     * Runs a command of the panel's buttons.
     */
    public abstract void handleCommand(String command);
}
