/*
 * Border for a StyledLabel that paints an optional icon at the left and right and widens the
 * insets so the text leaves room for them. Each paint records the rectangle where each icon was
 * drawn. isOnLeftIcon and isOnRightIcon test points against those recorded rectangles.
 */
package fuck;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

public final class IconBorder extends LabelBorder
{
	private Rectangle rightIconBounds = new Rectangle();
	private ImageIcon rightIcon = null;
	private Rectangle leftIconBounds = new Rectangle();
	private ImageIcon leftIcon = null;
	private StyledLabel label;


	public IconBorder(StyledLabel aLabel)
	{
		super(aLabel);
		this.label = aLabel;
	}


	@Override
	public final void paintBorder(Component aComponent, Graphics aGraphic, int aX, int aY, int aWidth, int aHeight)
	{
		super.paintBorder(aComponent, aGraphic, aX, aY, aWidth, aHeight);

		if (this.rightIcon != null)
		{
			int iconX = aWidth - this.rightIcon.getIconWidth() - 4;
			// The right icon sits 4 pixels in from the right edge, and its drawn bounds are kept
			// for hit testing.
			this.rightIconBounds = drawIcon(aGraphic, this.rightIcon, aHeight, iconX);
		}

		if (this.leftIcon != null)
		{
			this.leftIconBounds = drawIcon(aGraphic, this.leftIcon, aHeight, 4);
		}
	}


	private Rectangle drawIcon(Graphics aGraphic, ImageIcon anIcon, int aHeight, int anIconX)
	{
		int iconY;

		// The vertical position follows the label's alignment: with a height of 20 and a 16 pixel
		// icon, CENTER gives y 2. Any other alignment uses 0.
		switch (this.label.getVerticalAlignment())
		{
		case SwingConstants.CENTER:
			iconY = (aHeight - anIcon.getIconHeight()) / 2;
			break;

		case SwingConstants.TOP:
			iconY = 0 + getBorderInsets(this.label).top;
			break;

		case SwingConstants.BOTTOM:
			iconY = aHeight - anIcon.getIconHeight() - getBorderInsets(this.label).bottom;
			break;

		default:
			iconY = 0;
		}

		Rectangle bounds = new Rectangle(anIconX, iconY, anIcon.getIconWidth(), anIcon.getIconHeight());
		aGraphic.drawImage(anIcon.getImage(), anIconX, iconY, null);
		return bounds;
	}


	@Override
	public final Insets getBorderInsets(Component aComponent)
	{
		Insets insets = super.getBorderInsets(aComponent);

		if (this.rightIcon != null)
		{
			insets.right += this.rightIcon.getIconWidth();
		}

		if (this.leftIcon != null)
		{
			// The left inset grows by the icon width plus the label's icon-text gap, while the
			// right inset grows by the icon width only.
			insets.left += this.leftIcon.getIconWidth();
			insets.left += this.label.getIconTextGap();
		}

		return insets;
	}


	public final boolean isOnRightIcon(Point aPoint)
	{
		if (this.rightIconBounds.contains(aPoint))
		{
			return true;
		}

		return false;
	}


	public final boolean isOnLeftIcon(Point aPoint)
	{
		return this.leftIconBounds.contains(aPoint);
	}


	public final boolean hasIcons()
	{
		if (this.rightIcon == null && this.leftIcon == null)
		{
			return false;
		}

		return true;
	}


	final void setRightIcon(ImageIcon anImage)
	{
		this.rightIcon = anImage;
		// The bounds are cleared, so hit tests on this icon fail until the next paint draws the
		// new icon.
		this.rightIconBounds = new Rectangle();
	}


	protected final void setLeftIcon(ImageIcon anImage)
	{
		this.leftIcon = anImage;
		this.leftIconBounds = new Rectangle();
	}
}
