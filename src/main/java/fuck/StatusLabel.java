package fuck;

import javax.swing.Icon;

/**
 * The icons of a status line.
 */
public final class StatusLabel {
    private StatusLabel() {
    }

    public static Icon getLoadingIcon() {
        return IconLoader.getIcon("/general/loading.png");
    }
}
