package fuck;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads the program's icons from the class path.
 */
public final class IconLoader {

    public static final ImageIcon NEXT_TAB_ICON = loadIcon("/general/next_tab.png");

    private IconLoader() {
    }

    /**
     * Returns null when no image is found at the path.
     */
    public static ImageIcon loadIcon(String path) {
        URL url = IconLoader.class.getResource(path);
        return url == null ? null : new ImageIcon(url);
    }

    public static ImageIcon getIcon(String path) {
        return loadIcon(path);
    }
}
