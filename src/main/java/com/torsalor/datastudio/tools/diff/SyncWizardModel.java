package com.torsalor.datastudio.tools.diff;

/**
 * What the pages of a synchronization wizard work on.
 */
public class SyncWizardModel
{
    private final SchemaSynchronization synchronization;

    public SyncWizardModel(SchemaSynchronization synchronization)
    {
        this.synchronization = synchronization;
    }

    public final SchemaSynchronization getSynchronization()
    {
        return synchronization;
    }
}
