package fuck;

import java.awt.image.BufferedImage;

/**
 * A picture a canvas draws, such as a map tile.
 */
public interface ImageSource {

	BufferedImage getBufferedImage();
}
