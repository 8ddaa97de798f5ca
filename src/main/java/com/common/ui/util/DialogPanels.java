package com.common.ui.util;

import com.torsalor.bistudio.tableCalc.TableCalcDialogModel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/** Lays out the content of dialogs. */
public final class DialogPanels {
    private DialogPanels() {
    }

    /** The table calculation's form over its extra buttons (middle) and the dialog's buttons (bottom). */
    public static JComponent createContent(TableCalcDialogModel model, Component dialog, JComponent middle, JComponent bottom) {
        JPanel lower = new JPanel(new BorderLayout(0, 8));
        lower.add(middle, BorderLayout.CENTER);
        lower.add(bottom, BorderLayout.SOUTH);
        JPanel content = new JPanel(new BorderLayout(0, 10));
        content.setBorder(new EmptyBorder(10, 10, 10, 10));
        content.add(model.createForm(), BorderLayout.NORTH);
        content.add(lower, BorderLayout.SOUTH);
        return content;
    }
}
