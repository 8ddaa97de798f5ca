package com.torsalor.bistudio.filter;

import fuck.NamedAction;

/** The Top N dialog's Ok button: runs onOk. */
final class OkAction extends NamedAction {
    final TopNDialog dialog;

    OkAction(TopNDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public final void action() {
        dialog.onOk();
    }
}
