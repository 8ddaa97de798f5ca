/*
 * Declares one method through which an implementer hands back a BufferedImage.
 */
package fuck;

import java.awt.image.BufferedImage;

public interface BufferedImageProvider {

	public BufferedImage getBufferedImage();
}
