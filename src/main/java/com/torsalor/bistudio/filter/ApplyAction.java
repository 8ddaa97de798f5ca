package com.torsalor.bistudio.filter;

import fuck.NamedAction;

/** The Top N dialog's Apply button: runs onApply. */
final class ApplyAction extends NamedAction {
    final TopNDialog dialog;

    ApplyAction(TopNDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public final void action() {
        dialog.onApply();
    }
}
