package com.torsalor.bistudio;

import javax.swing.JFrame;

/** The BI studio's window, owner of its dialogs. */
public class StudioWindow extends JFrame {
}
