/*
 * Builds a docking application window with a tool bar at the top, a status bar at the bottom, four
 * tool windows, and a tab pane of code editors set as the tool window manager's component. The
 * constructor does all assembly and calls initDockLayout only after the tool windows and tab pane
 * are registered. restoreState falls back to the default dock layout when the saved properties
 * hold no layout entry for the command. createDockState supplies a SimpleDockState bound to this
 * frame.
 */
package fuck;

import com.intellij.openapi.actionSystem.ex.ActionManagerEx;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.ui.JBTabsPaneImpl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JTree;

public class SimpleDockingFrame extends ActionContext implements DockableFrame {

	/**
	 * Created with the default project and a new disposable of its own; the constructor fills it
	 * with editors.
	 */
	private JBTabsPaneImpl tabPane = new JBTabsPaneImpl(ProjectLocator.getInstance().getDefaultProject(), 1, Disposer.newDisposable());

	public SimpleDockingFrame() {
		// An empty view descriptor array is passed, and the tool windows are created directly in
		// the constructor instead.
		super("SimpleDockApplicationFrame", null, new ViewDescriptor[0], null);

		// Create the tab pane with navigation and tab dragging enabled, and the menu bar for it.
		tabPane.getTabs().setNavigationActionsEnabled(true);
		tabPane.getTabs().getPresentation().setTabDraggingEnabled(true);
		// The menu bar is built after tab navigation and dragging are enabled, and it receives the
		// tab pane.
		MainMenuBar menu = createMenuBar(tabPane);
		getRootPane().setJMenuBar(menu);

		// Create our Tool and Status bar.
		MainToolBar tb = (MainToolBar) MainToolBar.create(ActionManagerEx.getInstanceEx());

		getContentPane().add(tb, BorderLayout.NORTH);

		StatusBar sb = StatusBar.create();
		getContentPane().add(sb, BorderLayout.SOUTH);

		ToolWindowFrameManager toolwindows = getToolWindowManager();

		// The Servers, Scripts and Projects windows dock on the left and Detail docks at the
		// bottom; each is registered with the manager under its id.
		ToolWindowWrapper serverTW = toolwindows.createToolWindow("Servers", true, ToolWindowAnchor.LEFT);
		serverTW.setIcon(IconLoader.getIcon("/filesystem/server-panel.png"));
		serverTW.setTabTitle("Servers");
		serverTW.setContentTitle(new JLabel("List of servers"), "");

		ToolWindowWrapper fileTW = toolwindows.createToolWindow("Scripts", true, ToolWindowAnchor.LEFT);
		fileTW.setIcon(IconLoader.getIcon("/filesystem/file-panel.png"));
		fileTW.setTabTitle("Files");
		fileTW.setContentTitle(new JLabel("List of files"), "");

		ToolWindowWrapper projectTW = toolwindows.createToolWindow("Projects", true, ToolWindowAnchor.LEFT);
		projectTW.setIcon(IconLoader.getIcon("/filesystem/project-panel.png"));
		projectTW.setTabTitle("Projects");

		// Rows are expanded from 3 down to 0, because expanding a row inserts rows only below it,
		// which leaves the indices of the rows still to be expanded unchanged.
		JTree projectTree = new JTree();
		projectTree.expandRow(3);
		projectTree.expandRow(2);
		projectTree.expandRow(1);
		projectTree.expandRow(0);

		projectTW.setContentTitle(projectTree, "");

		ToolWindowWrapper detailTW = toolwindows.createToolWindow("Detail", true, ToolWindowAnchor.BOTTOM);
		detailTW.setIcon(IconLoader.getIcon("/filesystem/detail-panel.png"));
		detailTW.setContentTitle(new JLabel(""), "");
		detailTW.setTitle("Details: Title");
		detailTW.setTabTitle("Details: Tab-Title");

		FoldingAction sqla = CodeEditorFactory.createEditor("text/sql");
		FoldingAction jsa = CodeEditorFactory.createEditor("text/javascript");
		// The SQL editor is inserted at index 0 and the JavaScript editor at index 1.
		tabPane.insertTab("SQL Editor", IconLoader.getIcon("/general/file.png"), sqla.getComponent(), "SqlEditor", 0);
        tabPane.insertTab("JS Editor", IconLoader.getIcon("/general/file.png"), jsa.getComponent(), "JSEditor", 1);

		toolwindows.setComponent(tabPane.getComponent());

		// The dock layout is initialised only after every tool window and the main component have
		// been registered.
		initDockLayout();

		setTitle("Simple Docking Frame - " + getId());
		setSize(new Dimension(1000, 800));
	}

	public final MainMenuBar createMenuBar(JBTabsPaneImpl tabPane) {
        return MenuBarFactory.createMenuBar(ActionManagerEx.getInstanceEx(), tabPane);
	}

	@Override
	public final void saveState(String commandName, Properties tis) {
		super.saveState(commandName, tis);
	}

	@Override
	public final void restoreState(String commandName, Properties tis) {
		super.restoreState(commandName, tis);
		String newCommand;

		// Only the presence of the commandName plus .layout-idea property is checked; when it is
		// absent, a fresh dock state is reset to the default layout.
		if ((newCommand = tis.getProperty(commandName + ".layout-idea")) == null) {
			createDockState().resetToDefault();
		}
	}

	@Override
	public final DockState createDockState() {
		return new SimpleDockState(this);
	}

	@Override
	public final void refresh() {
	}

	@Override
	public String getName() {
		return "SimpleFrame";
	}
}
