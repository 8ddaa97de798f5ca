/*
 * NamedAction under a name supplied by the caller, whose action collapses the tree of the given
 * ChangeTableModel.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.NamedAction;

final class CollapseTreeAction extends NamedAction {
    final ChangeTableModel tableModel;

    CollapseTreeAction(final ChangeTableModel tableModel, final String name) {
        super(name);
        this.tableModel = tableModel;
    }

    @Override
    public final void action() {
        tableModel.collapseTree();
    }
}
