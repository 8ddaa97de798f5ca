/*
 * Runnable carrying one boolean, which it hands to setFlag on the session's handler when run, on
 * whatever thread runs it.
 */
package com.torsalor.datastudio.tools.diff;

final class SetFlagTask implements Runnable {
    final boolean val;
    final SyncSession session;

    SetFlagTask(final SyncSession session, final boolean val) {
        super();
        this.session = session;
        this.val = val;
    }

    @Override
    public final void run() {
        session.handler.setFlag(this.val);
    }
}
