// Stand-in for the IntelliJ platform's InternalDecorator (not served by any registry): the frame of
// one tool window, a title line above its content.
package com.intellij.openapi.wm.impl;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class InternalDecorator extends JPanel {
    final JLabel titleLabel = new JLabel();

    InternalDecorator() {
        super(new BorderLayout());
        titleLabel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        add(titleLabel, BorderLayout.NORTH);
    }
}
