/*
 * Dispatches on the action name given at construction. COMMANDS lists the five names handled, and
 * any name without a matching case falls to the default branch, which focuses the query's text
 * area.
 */
package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.event.ActionEvent;

import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

/**
 * Window › Toggle Multiple Tabs (the editor tabs in several rows or one scrolling row), Show/Hide
 * Query Toolbar (the query window's Execute menu commands as buttons), Show/Hide Query Results,
 * Next Inner Tab (the next result tab) and Focus Top (the editor).
 */
public final class WindowQueryAction extends QueryWindowAction {
    public static final String[] COMMANDS = {"WINDOW_MULTITAB_TOGGLE", "WINDOW_SHOW_QUERYTOOLBAR", "WINDOW_SHOW_QUERYRESULTS",
        "WINDOW_NEXT_INNER_TAB", "WINDOW_FOCUS_TOP"};

    public WindowQueryAction(String command) {
        super(command);
    }

    @Override
    protected void perform(ActionContext context, QueryAnalyzerSettings query, ActionEvent event) {
        switch (getName()) {
            case "WINDOW_MULTITAB_TOGGLE":
                JTabbedPane tabs = context.getTabManager().getComponent();
                // Flips the layout policy: wrap becomes scroll, and anything else becomes wrap.
                tabs.setTabLayoutPolicy(tabs.getTabLayoutPolicy() == JTabbedPane.WRAP_TAB_LAYOUT ? JTabbedPane.SCROLL_TAB_LAYOUT : JTabbedPane.WRAP_TAB_LAYOUT);
                break;
            case "WINDOW_SHOW_QUERYTOOLBAR":
                JToolBar bar = query.getQueryToolBar();
                // The toolbar is filled lazily. An empty bar gets six buttons (Execute, Execute
                // Current, Parse, Cancel, Commit and Rollback); later calls find it non-empty and
                // only toggle its visibility.
                if (bar.getComponentCount() == 0) {
                    bar.add(new AxisAction(MenuTexts.EXECUTE, IconLoader.loadIcon("/app_actions/menu_execute.png"), getMenuContext(), "EXECUTE"));
                    bar.add(new AxisAction(MenuTexts.EXECUTE_CURRENT, IconLoader.loadIcon("/app_actions/menu_executecurrent.png"), getMenuContext(), "EXECUTECURRENT"));
                    bar.add(new AxisAction(MenuTexts.PARSE, IconLoader.loadIcon("/app_actions/menu_parse.png"), getMenuContext(), "PARSE"));
                    bar.add(new AxisAction(MenuTexts.CANCEL, IconLoader.loadIcon("/app_actions/menu_stop.png"), getMenuContext(), "CANCEL"));
                    bar.add(new AxisAction(MenuTexts.COMMIT, IconLoader.loadIcon("/app_actions/menu_commit.png"), getMenuContext(), "COMMIT"));
                    bar.add(new AxisAction(MenuTexts.ROLLBACK, IconLoader.loadIcon("/app_actions/menu_rollback.png"), getMenuContext(), "ROLLBACK"));
                }
                bar.setVisible(!bar.isVisible());
                // Lays out the query window again so the toolbar takes or frees its space.
                query.revalidate();
                break;
            case "WINDOW_SHOW_QUERYRESULTS":
                query.toggleResults();
                break;
            case "WINDOW_NEXT_INNER_TAB":
                query.nextResultTab();
                break;
            default:
                // Reached by WINDOW_FOCUS_TOP and by any unmatched name; gives keyboard focus to
                // the editor.
                query.getTextArea().requestFocusInWindow();
        }
    }
}
