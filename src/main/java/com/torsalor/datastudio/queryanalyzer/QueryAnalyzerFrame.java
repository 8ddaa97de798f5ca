/*
 * Builds the query analyzer window. The constructor stores the panels and the action handler, then
 * creates a seven-menu bar whose items are AxisActions all bound to that one MenuContext and told
 * apart by command strings. The other methods map the docking manager's "Servers" and "Scripts"
 * tool windows to navigation indexes 0 and 1, and show, hide or report them. Other work is passed
 * on: opening dropped files, reading the new-file save-prompt preference, and pushing editor
 * settings to every open query editor.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.common.ui.tree.TreeNavigationPanel;

import fuck.ActionContext;
import fuck.AppMenuBar;
import fuck.AxisAction;
import fuck.DialogUtils;
import fuck.EditorTabWrapper;
import fuck.FileOpener;
import fuck.FramePanel;
import fuck.IconLoader;
import fuck.JideActionMenu;
import fuck.MenuContext;
import fuck.MenuSupport;
import fuck.MenuTexts;
import fuck.NavigationPanel;
import fuck.QueryEditor;
import fuck.TabWrapper;
import fuck.ToolWindowWrapper;
import fuck.UserPrefs;

import java.awt.Dimension;
import java.io.File;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenu;

/**
 * Query analyzer window with its own menu bar and the "Servers" and "Scripts" navigation panels.
 */
public class QueryAnalyzerFrame extends ActionContext {

    /**
     * Panels handed in by the caller; getPanel indexes straight into this array and returns null
     * when it is null.
     */
    private FramePanel[] panels;

    /**
     * The MenuContext that every menu item is built with; getActionHandler returns this same
     * object.
     */
    private MenuContext actionHandler;

    /**
     * smallIcon must not be null because getImage() is called on it for the superclass. The menu
     * bar is built last, after both fields are set, and showCloneIcon only affects the Query menu.
     */
    public QueryAnalyzerFrame(String frameTitle, ImageIcon smallIcon, boolean showCloneIcon, FramePanel[] panels, MenuSupport menu, MenuContext actionHandler) {
        super(frameTitle, smallIcon.getImage(), null, menu);
        this.actionHandler = actionHandler;
        this.panels = panels;
        setName("QueryFrame");

        //Get the Menu Bar
        setJMenuBar(createMenuBar(actionHandler, showCloneIcon));
    }

    /**
     * Builds the bar in a fixed order: File, Edit, Query, Execute, Automate, Window, Help. Each
     * item is an AxisAction taking a label from MenuTexts, an optional icon, the shared handler
     * and a command string.
     */
    private AppMenuBar createMenuBar(MenuContext handler, boolean showCloneIcon) {
    	
    	// Get minimum control or apple key mask for menu shortcuts
        DialogUtils.getMenuShortcutKeyMask();
       
        AppMenuBar mb = new AppMenuBar();

        //File Menu
        FileMenu menu = null;
        // FileMenu is given this frame and the handler directly, rather than having items added
        // here.
        mb.add(menu = new FileMenu(this, MenuTexts.FILE_MENU, handler));


        //Edit Menu
        JMenu editMenu = null;
        mb.add(editMenu  = new JideActionMenu(MenuTexts.EDIT_MENU));
        // The last argument is the command string. It, not the label, separates this item from the
        // others that share the handler, so a new item needs its own string, as CUT, COPY and
        // PASTE each have here.
        editMenu.add(new AxisAction(MenuTexts.CUT, IconLoader.loadIcon("/general/cut.png"), handler, "CUT"));
        editMenu.add(new AxisAction(MenuTexts.COPY, IconLoader.loadIcon("/general/copy.png"), handler, "COPY"));
        editMenu.add(new AxisAction(MenuTexts.PASTE, IconLoader.loadIcon("/general/paste.png"), handler, "PASTE"));
        // The three-argument form used here, and for a few later items, builds the action with no
        // icon.
        editMenu.add(new AxisAction(MenuTexts.PASTE_EXT, handler, "PASTE_EXT"));
        editMenu.addSeparator();
        editMenu.add(new AxisAction(MenuTexts.UNDO, IconLoader.loadIcon("/general/undo.png"), handler, "UNDO"));
        editMenu.add(new AxisAction(MenuTexts.REDO, IconLoader.loadIcon("/general/redo.png"), handler, "REDO"));
        editMenu.addSeparator();
        editMenu.add(new AxisAction(MenuTexts.SELECT_ALL, IconLoader.loadIcon("/general/select_all.png"), handler, "SELECTALL"));
        editMenu.addSeparator();
        editMenu.add(new AxisAction(MenuTexts.FIND, IconLoader.loadIcon("/general/find.png"), handler, "FIND"));
        editMenu.add(new AxisAction(MenuTexts.FIND_NEXT, IconLoader.loadIcon("/general/find_next.png"), handler, "FIND_NEXT"));
        editMenu.add(new AxisAction(MenuTexts.FIND_PREVIOUS, handler, "FIND_PREVIOUS"));
        editMenu.add(new AxisAction(MenuTexts.FIND_REPLACE, IconLoader.loadIcon("/general/replace.png"), handler, "FIND_REPLACE"));
        // Reuses find.png, the same icon as the Find item.
        editMenu.add(new AxisAction(MenuTexts.FIND_WORD_AT_CARET, IconLoader.loadIcon("/general/find.png"), handler, "FIND_WORD_AT_CARET"));
        editMenu.addSeparator();
        editMenu.add(new AxisAction(MenuTexts.TO_LOWER, IconLoader.loadIcon("/general/to_lower.png"), handler, "TOLOWER"));
        editMenu.add(new AxisAction(MenuTexts.TO_UPPER, IconLoader.loadIcon("/general/to_upper.png"), handler, "TOUPPER"));

        //Query Menu
        JMenu queryMenu = null;

        mb.add(queryMenu = new JideActionMenu(MenuTexts.QUERY_MENU));

        //Add Clone page
        if (showCloneIcon == true) {
            //Clone action
            queryMenu.add(new AxisAction(MenuTexts.QUERY_ANALYZER_CLONE, IconLoader.loadIcon("/application/menu_analyzerclone.png"), handler, "QUERY_ANALYZERCLONE"));
            // With showCloneIcon false, neither the clone item nor this separator is added, which
            // leaves TREE_EXECUTE as the Query menu's only item.
            queryMenu.addSeparator();
        }

        // Shares menu_execute.png with the Execute item in the Execute menu.
        queryMenu.add(new AxisAction(MenuTexts.TREE_EXECUTE, IconLoader.loadIcon("/app_actions/menu_execute.png"), handler, "TREE_EXECUTE"));


        //Execute Menu
        JMenu execMenu  = null;
        mb.add(execMenu = new JideActionMenu(MenuTexts.EXECUTE_MENU));
        execMenu.add(new AxisAction(MenuTexts.PARSE, IconLoader.loadIcon("/app_actions/menu_parse.png"), handler, "PARSE"));
        execMenu.add(new AxisAction(MenuTexts.EXECUTE, IconLoader.loadIcon("/app_actions/menu_execute.png"), handler, "EXECUTE"));
        execMenu.add(new AxisAction(MenuTexts.EXECUTE_CURRENT, IconLoader.loadIcon("/app_actions/menu_executecurrent.png"), handler, "EXECUTECURRENT"));
        execMenu.add(new AxisAction(MenuTexts.EXECUTE_EDIT, IconLoader.loadIcon("/app_actions/menu_executeedit.png"), handler, "EXECUTEEDIT"));
        execMenu.add(new AxisAction(MenuTexts.EXECUTE_EXPLAIN, IconLoader.loadIcon("/app_actions/menu_executeexplain.png"), handler, "EXECUTEEXPLAIN"));
        // Separators split this menu into groups: the run actions ending in Cancel, then Describe,
        // then the transaction, connection and auto-complete items.
        execMenu.add(new AxisAction(MenuTexts.CANCEL, IconLoader.loadIcon("/app_actions/menu_stop.png"), handler, "CANCEL"));

        execMenu.addSeparator();
        execMenu.add(new AxisAction(MenuTexts.DESCRIBE, IconLoader.loadIcon("/app_actions/menu_describe.png"), handler, "DESCRIBE"));


        //Transaction Type menu items
        execMenu.addSeparator();
        execMenu.add(new AxisAction(MenuTexts.AUTO_COMMIT, IconLoader.loadIcon("/app_actions/menu_autocommit.png"), handler, "AUTOCOMMIT"));
        execMenu.add(new AxisAction(MenuTexts.COMMIT, IconLoader.loadIcon("/app_actions/menu_commit.png"), handler, "COMMIT"));
        execMenu.add(new AxisAction(MenuTexts.ROLLBACK, IconLoader.loadIcon("/app_actions/menu_rollback.png"), handler, "ROLLBACK"));
        execMenu.addSeparator();
        execMenu.add(new AxisAction(MenuTexts.RECONNECT_ALL, IconLoader.loadIcon("/app_actions/menu_reconnect.png"), handler, "RECONNECT_ALL"));
        execMenu.add(new AxisAction(MenuTexts.DISCONNECT_ALL, IconLoader.loadIcon("/app_actions/menu_disconnect.png"), handler, "DISCONNECT_ALL"));
        execMenu.addSeparator();
        execMenu.add(new AxisAction(MenuTexts.AUTO_COMPLETE, IconLoader.loadIcon("/app_actions/menu_autocomplete.png"), handler, "AUTOCOMPLETE"));
        execMenu.add(new AxisAction(MenuTexts.AUTO_ON_ALL_SCHEMAS, IconLoader.loadIcon("/app_actions/menu_autoallschema.png"), handler, "AUTOONALLSCHEMAS"));
        execMenu.add(new AxisAction(MenuTexts.REFRESH_AUTO_SCHEMA, IconLoader.loadIcon("/app_actions/menu_refreshautoschema.png"), handler, "REFRESHAUTOSCHEMA"));

        //Automate Menu
        JMenu automateMenu  = null;
        mb.add(automateMenu = new JideActionMenu(MenuTexts.AUTOMATE_MENU));

        //Template Blocks
        automateMenu.add(new AxisAction(MenuTexts.AUTOMATE_INTRO_INSERT, IconLoader.loadIcon("/app_actions/menu_auto_insertstmt.png"), handler, "MENU_AUTOMATE_INTROINSERT"));
        automateMenu.add(new AxisAction(MenuTexts.AUTOMATE_INTRO_UPDATE, IconLoader.loadIcon("/app_actions/menu_auto_updatestmt.png"), handler, "MENU_AUTOMATE_INTROUPDATE"));
        automateMenu.add(new AxisAction(MenuTexts.AUTOMATE_INTRO_DELETE, IconLoader.loadIcon("/app_actions/menu_auto_deletestmt.png"), handler, "MENU_AUTOMATE_INTRODELETE"));
        automateMenu.add(new AxisAction(MenuTexts.AUTOMATE_INTRO_SELECT, IconLoader.loadIcon("/app_actions/menu_auto_selectstmt.png"), handler, "MENU_AUTOMATE_INTROSELECT"));

        //Introduce Tabs
        automateMenu.addSeparator();
        automateMenu.add(new AxisAction(MenuTexts.AUTOMATE_INTRO_COLUMNS, IconLoader.loadIcon("/app_actions/menu_auto_introcolumns.png"), handler, "MENU_AUTOMATE_INTROCOLUMNS"));
        automateMenu.add(new AxisAction(MenuTexts.AUTOMATE_INTRO_QUALIFIED_COLUMNS, IconLoader.loadIcon("/app_actions/menu_auto_introqcolumns.png"), handler, "MENU_AUTOMATE_INTROQUALIFIEDCOLUMNS"));
        automateMenu.add(new AxisAction(MenuTexts.AUTOMATE_INTRO_VALUE_STUBS, IconLoader.loadIcon("/app_actions/menu_auto_introvalues.png"), handler, "MENU_AUTOMATE_INTROVALUESTUBS"));

        //Comment Statement
        automateMenu.addSeparator();
        automateMenu.add(new AxisAction(MenuTexts.AUTOMATE_COMMENT_STATEMENT, IconLoader.loadIcon("/app_actions/menu_auto_commentstmt.png"), handler, "MENU_AUTOMATE_COMMENTSTMT"));
        automateMenu.add(new AxisAction(MenuTexts.AUTOMATE_COMMENT_LINE, IconLoader.loadIcon("/app_actions/menu_auto_commentline.png"), handler, "MENU_AUTOMATE_COMMENTLINE"));
        automateMenu.add(new AxisAction(MenuTexts.AUTOMATE_COMMENT_DASHDASH, IconLoader.loadIcon("/app_actions/menu_auto_comment_dash.png"), handler, "MENU_AUTOMATE_COMMENT_DASHDASH"));
        automateMenu.add(new AxisAction(MenuTexts.AUTOMATE_COMMENT_BLOCK, IconLoader.loadIcon("/app_actions/menu_auto_comment_block.png"), handler, "MENU_AUTOMATE_COMMENT_BLOCK"));

        //Morph (text tabs)
        automateMenu.addSeparator();
        automateMenu.add(new AxisAction(MenuTexts.AUTOMATE_MORPH_TO_UPPER, IconLoader.loadIcon("/app_actions/menu_auto_morphupper.png"), handler, "MENU_AUTOMATE_MORPHTOUPPER"));
        automateMenu.add(new AxisAction(MenuTexts.AUTOMATE_MORPH_TO_LOWER, IconLoader.loadIcon("/app_actions/menu_auto_morphlower.png"), handler, "MENU_AUTOMATE_MORPHTOLOWER"));
        // Has no icon, unlike the other Morph items.
        automateMenu.add(new AxisAction(MenuTexts.AUTOMATE_MORPH_TO_SEPARATED_LIST, handler, "MENU_AUTOMATE_MORPHTOSEPARATEDLIST"));

        // Format
        automateMenu.addSeparator();
        // The two beautify items differ only in icon and command string, BEAUTIFYSQL versus
        // BEAUTIFYSQLSCRIPT.
        automateMenu.add(new AxisAction(MenuTexts.BEAUTIFY_SQL, IconLoader.loadIcon("/app_actions/menu_format_current.png"), handler, "BEAUTIFYSQL"));
        automateMenu.add(new AxisAction(MenuTexts.BEAUTIFY_SQL_SCRIPT, IconLoader.loadIcon("/app_actions/menu_format_script.png"), handler, "BEAUTIFYSQLSCRIPT"));

        //Window Menu
        JMenu menuWindow = null;
        mb.add(menuWindow = new JideActionMenu(MenuTexts.WINDOW_MENU));

        menuWindow.add(new AxisAction(MenuTexts.WINDOW_MULTITAB_TOGGLE, IconLoader.loadIcon("/app_actions/menu_multitabsplitpane.png"), handler, "WINDOW_MULTITAB_TOGGLE"));

        //Hide/Show query toolbar
        menuWindow.addSeparator();
        menuWindow.add(new AxisAction(MenuTexts.WINDOW_SHOW_QUERY_TOOLBAR, IconLoader.loadIcon("/app_actions/menu_showquerytoolbar.png"), handler, "WINDOW_SHOW_QUERYTOOLBAR"));

        //Hide/Show query results
        menuWindow.add(new AxisAction(MenuTexts.WINDOW_SHOW_QUERY_RESULTS, IconLoader.loadIcon("/app_actions/menu_showqueryresults.png"), handler, "WINDOW_SHOW_QUERYRESULTS"));

        menuWindow.addSeparator();
        // Uses the NEXT_TAB_ICON constant instead of loading a file; WINDOW_FOCUS_TOP below reuses
        // it.
        menuWindow.add(new AxisAction(MenuTexts.WINDOW_NEXT_INNER_TAB, IconLoader.NEXT_TAB_ICON, handler, "WINDOW_NEXT_INNER_TAB"));

        menuWindow.addSeparator();
        menuWindow.add(new AxisAction(MenuTexts.WINDOW_FOCUS_TOP, IconLoader.NEXT_TAB_ICON, handler, "WINDOW_FOCUS_TOP"));
        // This item and the next two Window items have no icon.
        menuWindow.add(new AxisAction(MenuTexts.WINDOW_FOCUS_LAST_TAB, handler, "WINDOW_FOCUS_LAST_TAB"));
        menuWindow.add(new AxisAction(MenuTexts.WINDOW_SHOW_EDITOR_WINDOW, handler, "WINDOW_SHOW_EDITORWINDOW"));
        menuWindow.add(new AxisAction(MenuTexts.WINDOW_DOCKING_FRAME, handler, "WINDOW_SIMPLEDOCKINGFRAME"));

        //Help menu
        JMenu helpMenu = null;
        mb.add(helpMenu = new JideActionMenu(MenuTexts.HELP_MENU));

        //About this menu
        helpMenu.add(new AxisAction(MenuTexts.ABOUT, IconLoader.loadIcon("/app_actions/menu_about.png"), handler, "ABOUT"));

        // Returned to the constructor, which installs it with setJMenuBar.
        return mb;
    }

    /**
     * Index 0 maps to the "Servers" tool window, and every other value, including 1 and -1, maps
     * to "Scripts". So -1 from getActiveNavigationPanelIndex passed here yields "Scripts".
     */
    @Override
    public final NavigationPanel getNavigationPanel(int panelId) {
        if (panelId == 0) {
            return (NavigationPanel) getDockingManager().getToolWindow("Servers");
        } else {
            return (NavigationPanel) getDockingManager().getToolWindow("Scripts");
        }
    }

    /**
     * Shows the "Servers" panel through activatePanel, so its preferred size is reset first.
     */
    @Override
    public final void showDefaultNavigationPanel() {
         activatePanel("Servers");
    }

    /**
     * panelName must name a registered tool window, since tab is used without a null check.
     */
    private void activatePanel(String panelName) {
    	ToolWindowWrapper tab = null;

    	 tab = getDockingManager().getToolWindow(panelName);
        // The preferred size is set from getWidth2 and getHeight2 before showToolWindow, so that
        // size is in place when the window is shown.
        tab.setPreferredSize(new Dimension(tab.getWidth2(), tab.getHeight2()));
        getDockingManager().showToolWindow(panelName);
    }

    /**
     * Returns null only when no panels array was given; an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public final FramePanel getPanel(int panelID) {
    	if (panels == null) return null;
    	return panels[panelID];
    }

    @Override
    public final void toggleNavigationPanels() {
    	TreeNavigationPanel tab;

    	// Both lookups are cast through NavigationPanel to TreeNavigationPanel, and a missing
    	// window gives null. If either is null, nothing changes. Otherwise, for example, Servers
    	// visible and Scripts hidden hides both, and only when both are hidden are both shown
    	// again.
    	tab = (TreeNavigationPanel) (NavigationPanel) getDockingManager().getToolWindow("Servers");
    	TreeNavigationPanel tab1 = (TreeNavigationPanel) (NavigationPanel) getDockingManager().getToolWindow("Scripts");

        // Hide both panels if either is shown, otherwise show both
        if (tab != null && tab1 != null) {
        	if (tab.isVisible() || tab1.isVisible()) {
        		getDockingManager().hideToolWindow("Servers");
        		getDockingManager().hideToolWindow("Scripts");
        	} else {
        		// Scripts is activated first and Servers second, so Servers is the last one shown.
        		activatePanel("Scripts");
        		activatePanel("Servers");
        	}
        }
    }


    /**
     * True only when the active tool window's key equals "Servers" or "Scripts" exactly. No active
     * window, or a null key, gives false.
     */
    @Override
    public final boolean isNavigationPanelActive() {
        ToolWindowWrapper tab = getDockingManager().getActiveToolWindow();
        if (tab != null) {
	        if (tab.getKey() != null) {
				if ((tab.getKey().equals("Servers")) || (tab.getKey().equals("Scripts"))) {
					return true;
				}
				return false;
			}
        } else {
        	return false;
        }
        return false;
    }

    /**
     * Returns 0 for "Servers" and 1 for "Scripts". It returns -1 when there is no active tool
     * window, when its key is null, or when it is some other window.
     */
    @Override
    public final int getActiveNavigationPanelIndex() {
        ToolWindowWrapper tab = getDockingManager().getActiveToolWindow();
        if (tab != null) {
        	if (tab.getKey() == null) return -1;
	        if (tab.getKey().equals("Servers")) {
	        	return 0;
	        } else if (tab.getKey().equals("Scripts")) {
	        	return 1;
	        }
	        return -1;
        } else {
        	return -1;
        }
    }

    /**
     * Each element is cast to File, so the list must hold only File objects.
     */
    @Override
    protected final void openFiles(final List fileNames) {
        // Open at most the first 10 files
        final int max = Math.min(10, fileNames.size());
        // For a list of 25 files, max is 10 and indexes 0 to 9 are tried. For 3 files all 3 are
        // tried, and an empty list does nothing.
        for (int i = 0; i < max; ++i) {
            final File f = (File) fileNames.get(i);
            // Files that FileOpener.canOpen rejects are skipped without notice, but they still
            // count toward the limit of 10.
            if (FileOpener.canOpen(f)) {
                FileOpener.open(this, f);
            }
        }
    }

    /**
     * Hands back the same handler the menu items were created with.
     */
    public final MenuContext getActionHandler() {
        return actionHandler;
    }

    /**
     * Reads the querywindow.donotpromptsavefornewfile preference with a default of false, so the
     * prompt stays on unless that preference is true.
     */
    @Override
    public final boolean isSavePromptDisabledForNewFile() {
    	 return UserPrefs.getBoolean("querywindow.donotpromptsavefornewfile", false);
    }

    /**
     * Walks every tab key in the inherited tabManager and calls updateEditorSettings on each tab
     * that is an EditorTabWrapper holding a QueryEditor. All other tabs are skipped.
     */
    @Override
    public final void updateEditorSettings() {
    	String[] keys = tabManager.getTabKeys();
    	for (String key : keys) {
    		TabWrapper tabWrapper = tabManager.getTab(key);
	    	if (tabWrapper instanceof EditorTabWrapper) {
	    	    EditorTabWrapper t = (EditorTabWrapper) tabWrapper;
	    	    final JComponent editor = t.getComponent();
	    	    if (editor instanceof QueryEditor) {
	    	    	QueryEditor te = (QueryEditor) editor;
	    	    	te.updateEditorSettings();
	    	    }
	    	}
    	}
    }
}
