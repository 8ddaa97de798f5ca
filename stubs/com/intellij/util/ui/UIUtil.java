/*
 * Stand-in for the IntelliJ platform's com.intellij.util.ui.UIUtil (not served): the called helpers.
 */
package com.intellij.util.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

public class UIUtil {
    public static final Color TRANSPARENT_COLOR = new Color(0, 0, 0, 0);

    /** An image of the size and BufferedImage type. */
    public static BufferedImage createImage(int width, int height, int type) {
        return new BufferedImage(width, height, type);
    }

    public static void drawImage(Graphics g, Image image, int x, int y, ImageObserver observer) {
        g.drawImage(image, x, y, observer);
    }

    public static Window getActiveWindow() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    }
}
