/*
 * Screen color picker that turns the cursor into a magnifier. show opens the picker dialog, starts
 * a 5 ms timer and makes the dialog slightly translucent. getOrCreatePickerDialog builds the
 * dialog once, with its input listeners and the mask, icon and magnifier images. updatePicker
 * reads the pixel under the pointer and, when the color or position has changed, enlarges a small
 * capture into a 32-pixel image, adds the icon and installs it as the cursor before notifying the
 * listener.
 */
package com.torsalor.bistudio;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.ui.picker.ColorListener;
import com.intellij.ui.picker.ColorPipetteBase;
import com.intellij.util.ui.UIUtil;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.Timer;

import org.jetbrains.annotations.NotNull;

public final class MagnifyingColorPipette
extends ColorPipetteBase {
    private final int SIZE = 32;
    /**
     * Cursor hotspot at the middle of the 32 by 32 magnifier image, so the sampled pixel sits
     * under the pointer's center.
     */
    private final Point centerPoint = new Point(16, 16);
    /**
     * Screen area captured around the pointer; updatePicker moves and resizes it to 5 by 5 before
     * each capture.
     */
    private final Rectangle sampleBounds = new Rectangle(-4, -4, 8, 8);
    private final Rectangle magnifierBounds = new Rectangle(0, 0, 32, 32);
    /**
     * Last sampled screen point, compared in updatePicker to skip redrawing when neither position
     * nor color changed.
     */
    private final Point lastLocation = new Point();
    private Graphics2D magnifierGraphics;
    private BufferedImage myImage;
    private BufferedImage pipetteIconImage;
    private BufferedImage maskImage;
    private final Timer myTimer = new Timer(5, new PipetteTimerListener(this));

    public MagnifyingColorPipette(@NotNull JComponent jComponent, @NotNull ColorListener colorListener) {
        super(jComponent, colorListener);
    }

    @Override
    public final Dialog show() {
        Dialog dialog = super.show();
        this.myTimer.start();
        WindowManager.getInstance().setAlphaModeRatio(dialog, SystemInfo.isMac ? 0.95f : 0.99f);
        return dialog;
    }

    /**
     * False without a screen robot; otherwise a one-pixel capture is attempted, and any exception
     * it throws leaves this method before alpha support is checked.
     */
    public final boolean isAvailable() {
        if (this.myRobot != null) {
            this.myRobot.createScreenCapture(new Rectangle(0, 0, 1, 1));
            return WindowManager.getInstance().isAlphaModeSupported();
        }
        return false;
    }

    @NotNull
    protected final Dialog getOrCreatePickerDialog() {
        // The dialog and images are built only on the first call; later calls return the existing
        // dialog untouched.
        Dialog dialog = this.getPickerDialog();
        if (dialog == null) {
            Graphics2D graphics2D;
            dialog = super.getOrCreatePickerDialog();
            dialog.addMouseListener(new PipetteMouseListener(this));
            dialog.addMouseMotionListener(new PipetteMouseMotionListener(this));
            dialog.addFocusListener(new PipetteFocusListener(this));
            dialog.addKeyListener(new PipetteKeyListener(this));
            dialog.setSize(28, 28);
            this.maskImage = UIUtil.createImage(32, 32, 2);
            graphics2D = this.maskImage.createGraphics();
            graphics2D.setColor(Color.BLUE);
            graphics2D.fillRect(0, 0, 32, 32);
            graphics2D.setColor(Color.RED);
            graphics2D.setComposite(AlphaComposite.SrcOut);
            graphics2D.fillRect(0, 0, 32, 32);
            graphics2D.dispose();
            this.pipetteIconImage = UIUtil.createImage(AllIcons.Ide.Pipette.getIconWidth(), AllIcons.Ide.Pipette.getIconHeight(), 2);
            Graphics2D graphics2D2 = this.pipetteIconImage.createGraphics();
            AllIcons.Ide.Pipette.paintIcon(null, graphics2D2, 0, 0);
            graphics2D2.dispose();
            this.myImage = this.myParent.getGraphicsConfiguration().createCompatibleImage(32, 32, 3);
            this.magnifierGraphics = (Graphics2D)this.myImage.getGraphics();
            graphics2D = this.magnifierGraphics;
            // Nearest-neighbour scaling keeps each of the 5 by 5 sampled pixels as a sharp block
            // of about 6 pixels instead of blurring them.
            graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        }
        return dialog;
    }

    final void updatePicker() {
        Dialog dialog;
        block2 : {
            Point point;
            block1 : {
                dialog = this.getPickerDialog();
                // Nothing is done when the dialog is missing or hidden, or when no pointer
                // location is available.
                if (dialog == null || !dialog.isShowing() || (point = this.updateLocation()) == null) break block1;
                Color color = this.myRobot.getPixelColor(point.x, point.y);
                if (color.equals(this.getColor()) && point.equals(this.lastLocation)) break block2;
                this.setColor(color);
                this.lastLocation.setLocation(point);
                // The capture area is centered on the pointer: at (100, 50) it becomes the 5 by 5
                // square starting at (98, 48).
                this.sampleBounds.setLocation(point.x - 2, point.y - 2);
                this.sampleBounds.setBounds(point.x - 2, point.y - 2, 5, 5);
                BufferedImage bufferedImage = this.myRobot.createScreenCapture(this.sampleBounds);
                Graphics2D graphics2D = this.magnifierGraphics;
                // Src with a transparent color clears the whole buffer before the new capture is
                // drawn.
                graphics2D.setComposite(AlphaComposite.Src);
                graphics2D = this.magnifierGraphics;
                graphics2D.setColor(UIUtil.TRANSPARENT_COLOR);
                graphics2D = this.magnifierGraphics;
                graphics2D.fillRect(0, 0, this.myImage.getWidth(), this.myImage.getHeight());
                this.magnifierGraphics.drawImage(bufferedImage, this.magnifierBounds.x, this.magnifierBounds.y, this.magnifierBounds.width, this.magnifierBounds.height, this);
                // DST_OUT removes the magnifier's pixels wherever the mask is opaque; SrcOver then
                // restores normal blending for the icon.
                this.magnifierGraphics.setComposite(AlphaComposite.getInstance(AlphaComposite.DST_OUT));
                this.magnifierGraphics.drawImage(this.maskImage, this.magnifierBounds.x, this.magnifierBounds.y, this.magnifierBounds.width, this.magnifierBounds.height, this);
                this.magnifierGraphics.setComposite(AlphaComposite.SrcOver);
                // The icon is drawn at the top right corner; a 16-pixel wide icon would start at x
                // = 16.
                UIUtil.drawImage(this.magnifierGraphics, this.pipetteIconImage, 32 - AllIcons.Ide.Pipette.getIconWidth(), 0, this);
                dialog.setCursor(this.myParent.getToolkit().createCustomCursor(this.myImage, this.centerPoint, "ColorPicker"));
                this.notifyListener(color, 300);
                break block2;
            }
            return;
        }
    }
}
