/*
 * Resolves class-path icon paths to ImageIcons, falling back to a blank, transparent 16 by 16
 * image when the resource is missing. The three constants load when the class initializes, and the
 * other methods forward to getIcon.
 */
package fuck;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads the program's icons from the class path. A path with no image gives a blank icon.
 */
public class IconLoader {

    public static final ImageIcon NEXT_TAB_ICON = loadIcon("/general/next_tab.png");
    public static final ImageIcon EMPTY_ICON = loadIcon("/general/blank.png");
    public static final ImageIcon NEW_ICON = loadIcon("/general/new.png");

    public static ImageIcon getIcon(String path) {
        // A path starting with "/" is resolved from the class-path root.
        URL url = IconLoader.class.getResource(path);
        return url != null ? new ImageIcon(url) : new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }

    public static ImageIcon loadIcon(String path) {
        return getIcon(path);
    }

    public static ImageIcon get(String path) {
        return getIcon(path);
    }

    public static ImageIcon load(String path) {
        return getIcon(path);
    }
}
