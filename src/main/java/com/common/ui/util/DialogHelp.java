package com.common.ui.util;

import fuck.HelpProvider;
import fuck.HelpTopic;
import fuck.Messages;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/** The help button of a dialog: it names the dialog's documentation page. */
public final class DialogHelp {
    private DialogHelp() {
    }

    /** A Help button, disabled when the dialog has no help topic. */
    public static JButton createHelpButton(final HelpProvider dialog) {
        JButton button = new JButton(Messages.get("DialogHelp.Help", "Help"));
        final HelpTopic topic = dialog.getDefaultHelp();
        button.setEnabled(topic != null);
        button.addActionListener(e -> JOptionPane.showMessageDialog((Component) dialog, topic.getTitle() + ": " + topic.getPage(), dialog.getTitle(),
            JOptionPane.INFORMATION_MESSAGE));
        return button;
    }
}
