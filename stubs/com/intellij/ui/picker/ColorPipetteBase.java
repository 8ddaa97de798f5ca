/*
 * Stand-in for the IntelliJ platform's com.intellij.ui.picker.ColorPipetteBase (not served): a
 * screen colour picker. A small undecorated dialog follows the pointer; the robot reads the colour
 * under it, which the listener is told of (after the given delay, the latest colour only). A pick
 * keeps the colour, a cancel gives the listener the colour it had before.
 */
package com.intellij.ui.picker;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.PointerInfo;
import java.awt.Robot;
import java.awt.geom.Area;
import java.awt.image.ImageObserver;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public abstract class ColorPipetteBase implements ImageObserver {
    protected final JComponent myParent;
    protected final Robot myRobot;
    private final ColorListener listener;
    private final Timer notifier;
    private Dialog pickerDialog;
    private Color color;
    private Color initialColor;
    private Color pending;

    protected ColorPipetteBase(JComponent parent, ColorListener listener) {
        myParent = parent;
        this.listener = listener;
        Robot robot = null;
        try {
            robot = new Robot();
        } catch (AWTException | SecurityException e) {
            // no screen to read: the pipette is not available
        }
        myRobot = robot;
        notifier = new Timer(0, e -> tell(pending));
        notifier.setRepeats(false);
    }

    /**
     * Shows the picker at the pointer; the colour the listener has is kept for a cancel. Where
     * the screen allows shaped windows, the picker has a hole at its centre, so that the pixels
     * under the pointer stay visible to the robot.
     */
    public Dialog show() {
        Dialog dialog = getOrCreatePickerDialog();
        initialColor = color;
        if (GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                .isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSPARENT)) {
            Area shape = new Area(new Rectangle(0, 0, dialog.getWidth(), dialog.getHeight()));
            shape.subtract(new Area(new Rectangle(dialog.getWidth() / 2 - 3, dialog.getHeight() / 2 - 3, 7, 7)));
            dialog.setShape(shape);
        }
        updateLocation();
        dialog.setVisible(true);
        dialog.requestFocus();
        return dialog;
    }

    public Dialog getPickerDialog() {
        return pickerDialog;
    }

    protected Dialog getOrCreatePickerDialog() {
        if (pickerDialog == null) {
            JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(myParent));
            dialog.setUndecorated(true);
            dialog.setFocusable(true);
            pickerDialog = dialog;
        }
        return pickerDialog;
    }

    /** Centres the picker on the pointer; the pointer's screen location, null when unknown. */
    protected Point updateLocation() {
        PointerInfo pointer = MouseInfo.getPointerInfo();
        if (pointer == null || pickerDialog == null) {
            return null;
        }
        Point location = pointer.getLocation();
        pickerDialog.setLocation(location.x - pickerDialog.getWidth() / 2, location.y - pickerDialog.getHeight() / 2);
        return location;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /** Tells the listener of the colour after the delay; a newer colour within it replaces it. */
    protected void notifyListener(Color color, int delay) {
        pending = color;
        notifier.setInitialDelay(delay);
        notifier.restart();
    }

    private void tell(Color color) {
        if (color != null) {
            listener.colorChanged(color, this);
        }
    }

    /** Keeps the colour under the pointer and closes the picker. */
    public void pickAndClose() {
        notifier.stop();
        tell(color);
        close();
    }

    /** Gives the listener back its colour from before the picker opened and closes the picker. */
    public void cancelPipette() {
        notifier.stop();
        color = initialColor;
        tell(initialColor);
        close();
    }

    private void close() {
        if (pickerDialog != null) {
            pickerDialog.setVisible(false);
        }
    }

    @Override
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
        return false;
    }
}
