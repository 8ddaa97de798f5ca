/*
 * Runnable that asks the owning result view's sync model to refresh when it runs.
 */
package com.torsalor.datastudio.tools.diff;

final class RefreshTask implements Runnable {
    final SyncResultView owner;
    RefreshTask(SyncResultView view) {
        this.owner = view;
    }

    @Override
    public final void run() {
        owner.getSyncModel().refresh();
    }
}
