package com.common.ui.util;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/** Status text of the registration panels. */
public final class ProgressBarColors {
    private ProgressBarColors() {
    }

    /** A read-only text area that wraps at words and looks like a label. */
    public static JTextArea createTextArea(String text) {
        JTextArea area = new JTextArea(text);
        area.setEditable(false);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setOpaque(false);
        area.setFont(UIManager.getFont("Label.font"));
        return area;
    }
}
