package com.torsalor.bistudio.filter;

import java.awt.Color;

import javax.swing.UIManager;

/** Colours of the filter cards. */
final class Colors {
    static final Color PANEL_BACKGROUND = UIManager.getColor("List.background");

    private Colors() {
    }
}
