package fuck;

import javax.swing.ImageIcon;

/** An icon with its place in a sort order. */
public abstract class SortableIconBase extends ImageIcon {
    protected SortableIconBase(ImageIcon icon) {
        super(icon.getImage());
    }

    public abstract int getSortOrder();
}
