package com.common.ui.util;

import fuck.ButtonBar;
import fuck.DialogContent;
import fuck.HelpTopic;
import fuck.Messages;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/** The parts every content dialog has: its options menu and its content above Help, OK and Cancel. */
public final class DialogFactory {
    private DialogFactory() {
    }

    /** The dialog's menu: Help names its documentation page. */
    public static JMenu createMenu(DialogContent dialog) {
        JMenu menu = new JMenu(Messages.get("DialogFactory.menu", "Options"));
        JMenuItem help = new JMenuItem(Messages.get("DialogHelp.Help", "Help"));
        help.addActionListener(e -> showHelp(dialog));
        help.setEnabled(dialog.getDefaultHelp() != null);
        menu.add(help);
        return menu;
    }

    /** The content with Help on the left and OK and Cancel on the right below it. */
    public static Component createContent(Component content, DialogContent dialog, Action ok, Action cancel) {
        JPanel panel = new JPanel(new BorderLayout(0, 10));
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));
        panel.add(content, BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout());
        JButton help = new JButton(Messages.get("DialogHelp.Help", "Help"));
        help.setEnabled(dialog.getDefaultHelp() != null);
        help.addActionListener(e -> showHelp(dialog));
        south.add(help, BorderLayout.WEST);
        south.add(new ButtonBar(ok, cancel), BorderLayout.EAST);
        panel.add(south, BorderLayout.SOUTH);
        return panel;
    }

    private static void showHelp(DialogContent dialog) {
        HelpTopic topic = dialog.getDefaultHelp();
        JOptionPane.showMessageDialog(dialog.getComponent(), topic.getTitle() + ": " + topic.getPage(), dialog.getTitle(), JOptionPane.INFORMATION_MESSAGE);
    }
}
