/*
 * ActionListener that answers every action event by calling chooseConnection on the
 * ConnectionPanel it was built with; the event itself is ignored.
 */
package com.torsalor.datastudio.tools.diff;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClickHandler implements ActionListener {

    final CompareController controller;

    final ConnectionPanel panel;

    ClickHandler(final ConnectionPanel panel,
            final CompareController controller) {
        super();
        this.panel = panel;
        this.controller = controller;
    }

    @Override
    public final void actionPerformed(final ActionEvent ae) {
        panel.chooseConnection();
    }
}
