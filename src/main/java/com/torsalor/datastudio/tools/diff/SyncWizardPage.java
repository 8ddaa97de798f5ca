package com.torsalor.datastudio.tools.diff;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * A page of a synchronization wizard: it shows the model's state on refresh and checks it before
 * the wizard goes on.
 */
public abstract class SyncWizardPage extends JPanel
{
    private final SyncWizardModel model;

    protected SyncWizardPage(SyncWizardModel model)
    {
        this.model = model;
    }

    protected void initComponents()
    {
        setLayout(new BorderLayout());
    }

    public final SyncWizardModel getModel()
    {
        return model;
    }

    public abstract void refresh();

    /**
     * True when the wizard may go on.
     */
    public abstract boolean validatePage();
}
