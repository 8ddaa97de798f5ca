/*
 * Wraps OwnerPanel.onAction() as a named action, so calling action() simply forwards to the owning
 * panel.
 */
package com.torsalor.datastudio.queryanalyzer;

import fuck.NamedAction;

final class ParentActionListener extends NamedAction {
    final OwnerPanel owner;

    ParentActionListener(final OwnerPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void action() {
        this.owner.onAction();
    }
}
