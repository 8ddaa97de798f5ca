package com.torsalor.datastudio.tools.diff;

/** Task that closes a dialog when run. */
final class CloseTask implements Runnable {

    /** Schema panel hosting this dialog. */
    final SchemaPanel panel;
    /** Dialog to be closed. */
    final BaseSchemaDialog resource;

    /**
     * Creates and initializes a CloseTask instance.
     *
     * @param panel Schema panel hosting this dialog.
     * @param resource Dialog to be closed.
     */
    CloseTask(SchemaPanel panel, BaseSchemaDialog resource) {
        this.panel = panel;
        this.resource = resource;
    }

    /** {@inheritDoc} */
    @Override
    public final void run() {
        // Each run closes the same dialog that was passed in at construction.
        this.resource.close();
    }
}
