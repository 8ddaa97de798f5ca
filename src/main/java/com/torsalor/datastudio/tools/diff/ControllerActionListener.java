package com.torsalor.datastudio.tools.diff;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards button selection to back end controller. */
final class ControllerActionListener implements ActionListener {

    /** Controller associated with request. */
    final CompareController controller;

    /**
     * Creates and initializes a ControllerActionListener instance.
     *
     * @param controller Controller associated with request.
     */
    ControllerActionListener(CompareController controller) {
        this.controller = controller;
    }

    /**
     * Invoked when an action occurs.
     *
     * @param e Action event.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // The event is ignored. The controller's currentSelection is read when the action fires
        // and applied again.
        this.controller.applySelection(controller.currentSelection);
    }
}
