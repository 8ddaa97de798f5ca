package fuck;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/** Icons by resource path; a missing image gives a blank 16x16 placeholder. */
public class IconLoader {
    public static ImageIcon getIcon(String path) {
        URL url = IconLoader.class.getResource(path);
        return url != null ? new ImageIcon(url) : new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }

    public static ImageIcon loadIcon(String path) {
        return getIcon(path);
    }

    public static ImageIcon load(String path) {
        return getIcon(path);
    }
}
