package com.common.ui.util;

import fuck.HelpProvider;

import javax.swing.JButton;

/** Links to a dialog's page of the online documentation. */
public final class HelpLinks {
    private HelpLinks() {
    }

    /** The dialog's help button drawn as a link with the page's title. */
    public static JButton createHelpLink(HelpProvider dialog) {
        JButton link = DialogHelp.createHelpButton(dialog);
        if (dialog.getDefaultHelp() != null) {
            link.setText("<html><a href=\"\">" + dialog.getDefaultHelp().getTitle() + "</a></html>");
        }
        link.setBorderPainted(false);
        link.setContentAreaFilled(false);
        return link;
    }
}
