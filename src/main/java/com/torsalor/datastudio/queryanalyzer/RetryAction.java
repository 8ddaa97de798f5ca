/*
 * Named action whose label comes from the constructor argument; calling action() invokes retry()
 * on the owning QueryAnalyzerSettings.
 */
package com.torsalor.datastudio.queryanalyzer;

import fuck.NamedAction;

final class RetryAction extends NamedAction {
    final QueryAnalyzerSettings owner;

    RetryAction(final QueryAnalyzerSettings owner, final String act) {
        super(act);
        this.owner = owner;
    }

    @Override
    public final void action() {
        this.owner.retry();
    }
}
