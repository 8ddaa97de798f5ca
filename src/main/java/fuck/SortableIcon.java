/*
 * Wraps an image icon for sorting and always reports the fixed sort order 3.
 */
package fuck;

import javax.swing.ImageIcon;

final class SortableIcon extends SortableIconBase {
    SortableIcon(ImageIcon icon) {
        super(icon);
    }

    @Override
    public final int getSortOrder() {
        return 3;
    }
}
