package com.common.ui.util;

import fuck.ParameterModel;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;

/** Labels of the parameter editors, lined up with the labels of their dialog. */
public final class LabelUtils {
    private LabelUtils() {
    }

    /**
     * Makes the label name the field and as wide as the dialog's widest label; text, when given,
     * replaces the label's own.
     */
    public static void configureLabel(ParameterModel owner, JLabel label, JComponent field, String text) {
        if (text != null) {
            label.setText(text);
        }
        label.setLabelFor(field);
        Dimension size = owner.getAllowableValuesLabelSize();
        if (size != null) {
            label.setPreferredSize(new Dimension(Math.max(size.width, label.getPreferredSize().width), label.getPreferredSize().height));
        }
    }
}
