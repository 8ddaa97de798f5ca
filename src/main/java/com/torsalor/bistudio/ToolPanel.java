package com.torsalor.bistudio;

import javax.swing.JPanel;

/** A panel of the studio that a toggle action shows and hides. */
public class ToolPanel extends JPanel {
}
