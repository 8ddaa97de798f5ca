package com.torsalor.bistudio;

import fuck.ConfigPanel;

import javax.swing.JPopupMenu;

/** A chart tab: its panel's popup menu shows where the popup trigger is released on the tab. */
final class ChartTabController {
    /** The tab's panel; its popup menu is null when it has none. */
    interface TabPanel {
        JPopupMenu getPopupMenu();
    }

    final TabPanel panel;

    ChartTabController(TabPanel panel, ConfigPanel tab) {
        this.panel = panel;
        tab.addMouseListener(new ChartPopupMouseListener(this, tab));
    }
}
