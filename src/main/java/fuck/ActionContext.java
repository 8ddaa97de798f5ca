package fuck;

import com.common.ui.tree.TreeNavigationPanel;
import com.common.ui.tree.TreePanel;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.torsalor.datastudio.mainframe.PostSaveHandler;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;
import java.util.Properties;

/**
 * Base of the main windows: tool windows docked around a tab pane. Files dropped on the window
 * are opened, and saved options reach its editors.
 */
public abstract class ActionContext extends AppFrame implements PostSaveHandler {

    protected final TabManager tabManager = new TabManager();
    private final MenuSupport menuSupport;
    private final ToolWindowFrameManager toolWindows;

    /**
     * The views are the tool windows a frame declares up front; a frame may declare none.
     */
    protected ActionContext(String title, Image icon, Object[] views, MenuSupport menu) {
        super(title);
        if (icon != null) {
            setIconImage(icon);
        }
        this.menuSupport = menu;
        this.toolWindows = ToolWindowFrameManager.getInstance(this, null);
        getContentPane().add(toolWindows.getToolWindowsPane(), BorderLayout.CENTER);
        toolWindows.setComponent(tabManager.getComponent());
        setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY, new DropTargetAdapter() {
            @Override
            public void drop(DropTargetDropEvent event) {
                event.acceptDrop(DnDConstants.ACTION_COPY);
                try {
                    openFiles((List<?>) event.getTransferable().getTransferData(DataFlavor.javaFileListFlavor));
                    event.dropComplete(true);
                } catch (Exception e) {
                    event.dropComplete(false);
                }
            }
        }));
        PostSaveHandler.getHandlers().add(this);
    }

    /**
     * A toolbar for a view of this window; the kind is the view's.
     */
    public ToolbarPanel createToolbar(int kind) {
        return new ToolbarPanel();
    }

    /**
     * Shows the view in a new tab of this window.
     */
    public void addView(AbstractMainView view) {
        view._source = this;
        tabManager.addTab(new TabWrapper("view:" + System.identityHashCode(view), view.getTabTitle(), view));
    }

    public final TabManager getTabManager() {
        return tabManager;
    }

    public final MenuSupport getMenuSupport() {
        return menuSupport;
    }

    /** Shows and brings forward the tool window under this key. */
    public final void activate(String key) {
        toolWindows.activate(key, false, false);
    }

    public final ToolWindowFrameManager getToolWindowManager() {
        return toolWindows;
    }

    public final ToolWindowFrameManager getDockingManager() {
        return getToolWindowManager();
    }

    public final ToolWindowFrameManager getToolWindows() {
        return getToolWindowManager();
    }

    /**
     * Docks the panel on the left as a tool window under the panel's key and shows it.
     */
    public final TreeNavigationPanel addNavigationPanel(TreePanel panel) {
        TreeNavigationPanel window = new TreeNavigationPanel(toolWindows, toolWindows.addToolWindowImpl(panel.getKey(), false, ToolWindowAnchor.LEFT), panel);
        toolWindows.addWindowInfo(window);
        toolWindows.activate(panel.getKey(), false, false);
        return window;
    }

    /**
     * The object of the tab shown, or null when it holds none.
     */
    public final QueryObject getActiveObject() {
        TabWrapper tab = tabManager.getSelectedTab();
        return tab != null && tab.getComponent() instanceof QueryObject ? (QueryObject) tab.getComponent() : null;
    }

    public final int getActiveTreeIndex() {
        return getActiveNavigationPanelIndex();
    }

    public final TreePanel getTreePanel(int index) {
        FramePanel panel = getPanel(index);
        return panel instanceof TreePanel ? (TreePanel) panel : null;
    }

    public final boolean isTreeShowing() {
        return isNavigationPanelActive();
    }

    public NavigationPanel getNavigationPanel(int panelId) {
        return null;
    }

    public void showDefaultNavigationPanel() {
    }

    public FramePanel getPanel(int panelId) {
        return null;
    }

    public void toggleNavigationPanels() {
    }

    public boolean isNavigationPanelActive() {
        return false;
    }

    public int getActiveNavigationPanelIndex() {
        return -1;
    }

    protected void openFiles(List fileNames) {
        for (Object f : fileNames) {
            if (FileOpener.canOpen((File) f)) {
                FileOpener.open(this, (File) f);
            }
        }
    }

    public boolean isSavePromptDisabledForNewFile() {
        return false;
    }

    public void updateEditorSettings() {
    }

    @Override
    public final void afterSave() {
        updateEditorSettings();
    }

    @Override
    public void dispose() {
        PostSaveHandler.getHandlers().remove(this);
        super.dispose();
    }

    /** Keeps the window's bounds under "<commandName>.bounds". */
    public void saveState(String commandName, Properties state) {
        Rectangle b = getBounds();
        state.setProperty(commandName + ".bounds", b.x + "," + b.y + "," + b.width + "," + b.height);
    }

    public void restoreState(String commandName, Properties state) {
        String[] b = state.getProperty(commandName + ".bounds", "").split(",");
        if (b.length == 4) {
            setBounds(Integer.parseInt(b[0]), Integer.parseInt(b[1]), Integer.parseInt(b[2]), Integer.parseInt(b[3]));
        }
    }
}
