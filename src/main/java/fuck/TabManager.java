package fuck;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JTabbedPane;

/**
 * The tabs in the middle of a window, by key.
 */
public final class TabManager {
    private final Map<String, TabWrapper> tabs = new LinkedHashMap<>();
    private final JTabbedPane pane = new JTabbedPane();
    private int keys;

    public JTabbedPane getComponent() {
        return pane;
    }

    /**
     * Adds the tab and selects it; a tab with the same key is replaced.
     */
    public void addTab(TabWrapper tab) {
        removeTab(tab.getKey());
        tabs.put(tab.getKey(), tab);
        pane.addTab(tab.getTitle(), tab.getComponent());
        pane.setSelectedComponent(tab.getComponent());
    }

    /**
     * A key no tab of this window has had: the prefix and a number.
     */
    public String newKey(String prefix) {
        return prefix + ++keys;
    }

    public void removeTab(String key) {
        TabWrapper old = tabs.remove(key);
        if (old != null) {
            pane.remove(old.getComponent());
        }
    }

    public String[] getTabKeys() {
        return tabs.keySet().toArray(new String[0]);
    }

    public TabWrapper getTab(String key) {
        return tabs.get(key);
    }

    /**
     * The tab shown, or null.
     */
    public TabWrapper getSelectedTab() {
        for (TabWrapper tab : tabs.values()) {
            if (tab.getComponent() == pane.getSelectedComponent()) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Shows the last tab and gives it the focus.
     */
    public void focusLastTab() {
        int count = pane.getTabCount();
        if (count > 0) {
            pane.setSelectedIndex(count - 1);
            pane.getComponentAt(count - 1).requestFocusInWindow();
        }
    }
}
