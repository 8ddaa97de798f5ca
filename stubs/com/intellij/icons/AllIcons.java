/*
 * Stand-in for the IntelliJ platform's com.intellij.icons.AllIcons (not served): the icons called,
 * as blank placeholders.
 */
package com.intellij.icons;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class AllIcons {
    public static class Ide {
        public static final Icon Pipette = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }
}
