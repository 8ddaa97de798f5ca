/*
 * Keeps one manager per application frame id in a static registry, each wrapping an IntelliJ tool
 * window manager and a tool windows pane attached to that frame. Many operations are packaged as
 * task objects and passed to DialogUtils.runAndWait, with results handed back through one-element
 * arrays. A separate map of ToolWindowWrapper entries, filled through addWindowInfo, is looked up
 * by key or by the active window id. Several methods are aliases of others, and a group of setters
 * and layout hooks do nothing.
 */
package fuck;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ex.ToolWindowManagerListener;
import com.intellij.openapi.wm.impl.DesktopLayout;
import com.intellij.openapi.wm.impl.ToolWindowImpl;
import com.intellij.openapi.wm.impl.ToolWindowManagerImpl;
import com.intellij.openapi.wm.impl.ToolWindowsPane;

import java.awt.Rectangle;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * Wraps an IntelliJ tool window manager and its pane for a frame,
 * keeping one instance per frame id.
 */
public final class ToolWindowFrameManager {

    /**
     * Read and written only inside the two synchronized static methods, and the code here never
     * removes entries.
     */
    private static final Map<String, ToolWindowFrameManager> instances = new HashMap<String, ToolWindowFrameManager>();

    /**
     * Runs under the class lock, so concurrent calls for the same frame id share one instance. The
     * project is used only when the first manager for that id is created, so later calls with
     * another project get the existing manager.
     */
    public static synchronized ToolWindowFrameManager getInstance(AppFrame frame, Project project) {
        if (frame == null) {
            throw new IllegalArgumentException("frame cannot be null");
        }

        ToolWindowFrameManager mgr = getInstanceById(frame.getId());
        if (mgr == null) {
            mgr = new ToolWindowFrameManager(frame, project);
            instances.put(frame.getId(), mgr);
        }

        return mgr;
    }

    public static synchronized ToolWindowFrameManager getInstanceById(String id) {
        return instances.get(id);
    }


    private final AppFrame frame;
    final Project project;

    /**
     * Keyed by ToolWindowWrapper.getKey through addWindowInfo.
     */
    Map<String, ToolWindowWrapper> windowInfosByKey;

    ToolWindowManagerImpl toolWindowManager;
    private final ToolWindowsPane toolWindowsPane;
    final ToolWindowLayoutController layoutController;

    /**
     * private constructor to be used with getInstance(AppFrame, Project),
     * which keeps one instance per frame id.
     */
    private ToolWindowFrameManager(AppFrame frame, Project project) {
        this.windowInfosByKey = new HashMap<String, ToolWindowWrapper>();
        this.frame = frame;
        this.project = project;

        // The pane is built on the manager and then registered back with it, so each refers to the
        // other, and the layout controller is created last from both.
        this.toolWindowManager = ToolWindowManagerImpl.getInstance(frame, project);
        this.toolWindowsPane = new ToolWindowsPane(frame, toolWindowManager);
        this.toolWindowManager.setToolWindowsPane(toolWindowsPane);

        this.layoutController = new ToolWindowLayoutController(toolWindowsPane, this.toolWindowManager);
    }

    public final ToolWindowsPane getToolWindowsPane() {
        return this.toolWindowsPane;
    }

    public final ToolWindowLayoutController getLayoutController() {
        return this.layoutController;
    }

    /**
     * Returns the same pane as getToolWindowsPane.
     */
    public final ToolWindowsPane getPane() {
        return getToolWindowsPane();
    }

	public final ToolWindowImpl addToolWindowImpl(@NotNull final String id, final boolean canCloseContent,
			@NotNull final ToolWindowAnchor anchor)
	{
    	// The task fills this one-element array, and the slot is read after runAndWait returns,
    	// relying on the task having run by then. The same pattern returns values from the other
    	// task-based methods.
    	final ToolWindowImpl[] result = new ToolWindowImpl[1];
		DialogUtils.runAndWait(new AddToolWindowImplTask(this,result,id,canCloseContent,anchor));
    	return result[0];
	}

	public final ToolWindowWrapper createToolWindow( @NotNull final String id, 
					final boolean canCloseContent, @NotNull final ToolWindowAnchor anchor ) 
	{
    	final ToolWindowWrapper[] result = new ToolWindowWrapper[1];
		DialogUtils.runAndWait(new CreateToolWindowTask(this,result,id,canCloseContent,anchor));
    	return result[0];
	}


	public final ToolWindowWrapper addToolWindow(@NotNull final String id, final boolean canCloseContent,
			@NotNull final ToolWindowAnchor anchor, final boolean z1)
	{
    	final ToolWindowWrapper[] result = new ToolWindowWrapper[1];
		DialogUtils.runAndWait(new AddToolWindowTask(this,result,id,canCloseContent,z1,anchor));
    	return result[0];
	}

	public final void setComponent(final JComponent component) {
		DialogUtils.runAndWait(new SetComponentTask(this,component));
	}

	/**
	 * Alias for activate with the same arguments.
	 */
	public final void activateToolWindow(String key, boolean autoFocusContents, boolean supressAutoHideInfoOnPinEvent) {
        activate(key, autoFocusContents, supressAutoHideInfoOnPinEvent);
	}

	public final void addListener(final ToolWindowManagerListener listener) {
		DialogUtils.runAndWait(new AddListenerTask(this,listener));
	}

	public final DesktopLayout getLayout() {
        final DesktopLayout[] result = new DesktopLayout[1];
		DialogUtils.runAndWait(new GetLayoutTask(this,result));
        return result[0];
	}

	public final void setLayout(DesktopLayout paramDesktopLayout) {
		DialogUtils.runAndWait(new SetLayoutTask(this,paramDesktopLayout));
	}

	public final void writeLayout() {
        Element layout = new Element("layout");
        toolWindowManager.writeExternal(layout);
	}

	public final void loadLayoutData() {
	}

	public final void saveLayoutData() {
	}

	public final void hideWindow(String id) {
        DialogUtils.runAndWait(new HideWindowTask(this, id));
	}

	public final void removeWindow(String id) {
        DialogUtils.runAndWait(new RemoveWindowTask(this, id));
	}


	public final void focusWindow(String id) {
        DialogUtils.runAndWait(new FocusWindowTask(this, id));
	}

	public final void activate(String id, boolean autoFocusContents, boolean supressAutoHideInfoOnPinEvent) {
        DialogUtils.runAndWait(new ActivateWindowTask(this, id, autoFocusContents, supressAutoHideInfoOnPinEvent));
	}

    /**
     * A wrapper whose key is already present replaces the earlier one.
     */
    public final void addWindowInfo(ToolWindowWrapper window) {
        windowInfosByKey.put(window.getKey(), window);
    }

	public final ToolWindowWrapper getWindowInfo(String key) {
        return this.windowInfosByKey.get(key);
	}

	/**
	 * Gets the active id through a task and looks it up in the local map, returning null when no
	 * wrapper was registered under that id.
	 */
	public final ToolWindowWrapper getActiveWindowInfo() {
		return windowInfosByKey.get(getActiveWindowId());
	}

	public final String getActiveWindowId() {
        final String[] result = new String[1];
        DialogUtils.runAndWait(new GetActiveWindowIdTask(this, result));
		return result[0];
	}

	/**
	 * Reads the stripe title directly on the calling thread, without going through runAndWait as
	 * the window operations do.
	 */
	public final String getTabTitle(ToolWindowImpl window) {
		return window.getStripeTitle();
	}

	public final void setTabTitle(ToolWindowImpl window, String title) {
		window.setStripeTitle(title);
	}

	/**
	 * Same lookup as getWindowInfo, and it creates nothing when the key is unknown.
	 */
	public final ToolWindowWrapper getToolWindow(String key) {
		return getWindowInfo(key);
	}

	public final ToolWindowWrapper getActiveToolWindow() {
		return getActiveWindowInfo();
	}

	public final String getActiveToolWindowId() {
		return getActiveWindowId();
	}

	/**
	 * Shows a window by activating it with content focus and auto-hide suppression both switched
	 * on.
	 */
	public final void showToolWindow(String id) {
		activate(id, true, true);
	}

	public final void hideToolWindow(String id) {
		hideWindow(id);
	}

    /**
     * Always returns null.
     */
	public final JComponent getToolWindowComponent() {
		return null;
	}

	/**
	 * Returns the map's live key set, so later addWindowInfo calls show through it, and removing a
	 * key from it also drops that wrapper.
	 */
	public final Collection<String> getWindowKeys() {
        return windowInfosByKey.keySet();
	}


    //-----------------------------------------------------------------------
    // These setters are accepted but do nothing.
    //-----------------------------------------------------------------------

    public final void setDragBounds(Rectangle rectangle) {
    }

    public final void setAutoHide(boolean b) {
    }

    public final void setFloatable(boolean b) {
    }

    public final void setSideTool(boolean b) {
    }

    public final void setSplitMode(boolean b) {
    }

    public final void setDrawPlaceholder(boolean b) {
    }

    public final void setRearrangable(boolean b) {
    }

    public final void setShowGripper(boolean b) {
    }

    public final void setShowStripe(boolean b) {
    }

    public final void setOutlineMode(int i) {
    }

    public final void setInsets(int i) {
    }

    public final void setUseFrameBounds(boolean b) {
    }

    /** outline mode constants */
    public static final int FULL_OUTLINE_MODE = 2;
	public static final int OUTLINE_MODE_LIVE = 3;
}
