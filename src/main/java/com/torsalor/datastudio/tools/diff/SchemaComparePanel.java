package com.torsalor.datastudio.tools.diff;

import fuck.ActionContext;
import fuck.Messages;
import fuck.QueryObject;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A schema compare tab.
 */
public abstract class SchemaComparePanel extends JPanel implements QueryObject {
    /** The window the compare's options dialog opens over. */
    ActionContext _source;
    /** The compare whose options the options dialog sets. */
    CompareController controller;
    /** Ticked once the options dialog's options stand in place of the ones shown. */
    final JCheckBox overwriteCheckBox = new JCheckBox(Messages.get("SchemaComparePanel.overwrite", "Options set"));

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
