package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.model.ChartHost;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/** A card whose menu offers its filter factories; a shared change of factory switches it too. */
public abstract class FactoryMenuFilterPanel extends FilterPanel {
    public FactoryMenuFilterPanel(ChartHost host) {
        super(host);
    }

    @Override
    public void populateMenu(JPopupMenu menu) {
        for (JMenuItem item : factoryItems) {
            menu.add(item);
        }
    }
}
