/*
 * An unchangeable key, title and component; TabManager keys its map by the key and adds or removes
 * the component in its tabbed pane.
 */
package fuck;

import javax.swing.JComponent;

/**
 * One tab of a window: its key, title and component.
 */
public class TabWrapper {
    private final String key;
    private final String title;
    private final JComponent component;

    public TabWrapper(String key, String title, JComponent component) {
        this.key = key;
        this.title = title;
        this.component = component;
    }

    public final String getKey() {
        return key;
    }

    public final String getTitle() {
        return title;
    }

    public final JComponent getComponent() {
        return component;
    }
}
