/*
 * Maps a type name to one of four shared descriptors or to a new one. The icon is looked up from
 * the stored path on each getIcon call.
 */
package fuck;

import javax.swing.ImageIcon;

/**
 * The kind of a compared object: its type name and its icon.
 */
public class ObjectDescriptor {
    public static final ObjectDescriptor TABLE = new ObjectDescriptor("TABLE", "/database/table.png");
    public static final ObjectDescriptor VIEW = new ObjectDescriptor("VIEW", "/database/views.png");
    public static final ObjectDescriptor INDEX = new ObjectDescriptor("INDEX", "/database/indexes.png");
    public static final ObjectDescriptor CONSTRAINT = new ObjectDescriptor("CONSTRAINT", "/database/indexes.png");

    private final String type;
    private final String iconPath;

    public ObjectDescriptor(String type, String iconPath) {
        this.type = type;
        this.iconPath = iconPath;
    }

    /**
     * The descriptor of a type name.
     */
    public static ObjectDescriptor of(String type) {
        // Matching ignores case, so "view" returns the shared VIEW constant. An unknown name gets
        // a fresh descriptor with the upper-cased name and the table icon, e.g. "trigger" becomes
        // TRIGGER. A null type reaches toUpperCase and throws NullPointerException.
        for (ObjectDescriptor d : new ObjectDescriptor[] {TABLE, VIEW, INDEX, CONSTRAINT}) {
            if (d.type.equalsIgnoreCase(type)) {
                return d;
            }
        }
        return new ObjectDescriptor(type.toUpperCase(), "/database/table.png");
    }

    public String getType() {
        return type;
    }

    public ImageIcon getIcon() {
        return IconLoader.getIcon(iconPath);
    }
}
