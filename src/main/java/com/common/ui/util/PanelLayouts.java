/*
 * Builds a dialog body. The content fills the centre of a panel with a 10-pixel border, and a
 * bottom row holds the dialog's Help button on the left and the given buttons on the right.
 */
package com.common.ui.util;

import fuck.ButtonBar;
import fuck.HelpProvider;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/** Lays out a dialog's content above its Help button and its buttons. */
public final class PanelLayouts {
    private PanelLayouts() {
    }

    public static Component wrap(Component content, HelpProvider dialog, ButtonBar buttons) {
        JPanel panel = new JPanel(new BorderLayout(0, 10));
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));
        panel.add(content, BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout());
        // The Help button is disabled when the dialog has no help topic.
        south.add(DialogHelp.createHelpButton(dialog), BorderLayout.WEST);
        south.add(buttons, BorderLayout.EAST);
        panel.add(south, BorderLayout.SOUTH);
        return panel;
    }
}
