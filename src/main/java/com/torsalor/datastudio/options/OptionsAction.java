package com.torsalor.datastudio.options;

import fuck.ActionContext;
import fuck.ActionNode;

import java.awt.event.ActionEvent;

/**
 * The "TOOLS_OPTIONS" command: opens the Options dialog over the window that sent it.
 */
public final class OptionsAction extends ActionNode {
    public OptionsAction() {
        super("TOOLS_OPTIONS");
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        DatastudioPlatOptions.open(context);
    }
}
