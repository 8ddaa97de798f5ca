package com.torsalor.bistudio.filter;

import fuck.NamedAction;

/** The Top N dialog's Cancel button: runs onCancel. */
final class CancelAction extends NamedAction {
    final TopNDialog dialog;

    CancelAction(TopNDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public final void action() {
        dialog.onCancel();
    }
}
