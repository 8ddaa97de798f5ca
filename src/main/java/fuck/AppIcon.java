package fuck;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * An icon loaded from the class path; a blank image of the given size when the resource is missing.
 */
public class AppIcon extends ImageIcon {
    public AppIcon(String resource, int size) {
        URL url = AppIcon.class.getResource(resource);
        if (url != null) setImage(new ImageIcon(url).getImage());
        else setImage(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
    }
}
