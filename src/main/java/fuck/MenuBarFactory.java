/*
 * Builds a menu bar whose one Window menu lists the tab pane's tabs each time it opens; choosing
 * an entry selects that tab.
 */
package fuck;

import com.intellij.openapi.actionSystem.ex.ActionManagerEx;
import com.intellij.ui.JBTabsPaneImpl;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Builds a docking frame's menu bar: a Window menu listing the editor tabs, each selecting its tab.
 */
public final class MenuBarFactory {
    public static MainMenuBar createMenuBar(ActionManagerEx actionManager, JBTabsPaneImpl tabPane) {
        MainMenuBar bar = new MainMenuBar();
        JMenu window = new JMenu(MenuTexts.WINDOW_MENU);
        window.addMenuListener(new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
                // The menu is emptied and refilled on every opening, so added, closed or retitled
                // tabs show as they are now; with no tabs it opens empty.
                window.removeAll();
                for (int i = 0; i < tabPane.getTabCount(); i++) {
                    // Each item keeps its own copy of the loop index, because the lambda cannot
                    // capture the changing loop variable.
                    final int index = i;
                    JMenuItem item = new JMenuItem(tabPane.getTitleAt(i));
                    item.addActionListener(ev -> tabPane.setSelectedIndex(index));
                    window.add(item);
                }
            }

            @Override
            public void menuDeselected(MenuEvent e) {
            }

            @Override
            public void menuCanceled(MenuEvent e) {
            }
        });
        bar.add(window);
        return bar;
    }
}
