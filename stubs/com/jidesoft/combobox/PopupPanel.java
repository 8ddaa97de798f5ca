/*
 * Stand-in for JIDE Components' (commercial, not served) com.jidesoft.combobox.PopupPanel: the
 * panel a combo box shows as its popup.
 */
package com.jidesoft.combobox;

import javax.swing.JPanel;

public class PopupPanel extends JPanel {
}
