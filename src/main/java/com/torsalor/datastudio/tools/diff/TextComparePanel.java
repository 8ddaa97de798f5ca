/*
 * A Swing panel for one text comparison; subclasses implement compare.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.QueryObject;

import javax.swing.JPanel;

/**
 * A text compare tab.
 */
public abstract class TextComparePanel extends JPanel implements QueryObject {

    public abstract void compare();
}
