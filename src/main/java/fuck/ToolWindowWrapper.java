/*
 * Adapts one tool window, its content manager and its frame manager to a window-style API of
 * titles, contents, visibility and layout settings. Most setters, and the title and split getters,
 * wrap their work in a Runnable passed to DialogUtils.runAndWait. Getters hand their value back
 * through a one-element array, because an anonymous class can capture only final locals. Size,
 * location, bounds and visibility queries read the tool window directly.
 */
package fuck;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowType;
import com.intellij.openapi.wm.ex.ToolWindowManagerListener;
import com.intellij.openapi.wm.impl.ToolWindowImpl;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentFactory;
import com.intellij.ui.content.ContentManager;

import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;

public class ToolWindowWrapper {

	public static final int PADDING_SMALL = 4;
	public static final int PADDING_LARGE = 8;

	/**
	 * The frame manager is used for tab titles, activation, removal and the listener list of its
	 * tool window manager.
	 */
	ToolWindowFrameManager manager;
	ToolWindowImpl toolWindow;
	ContentManager myContentManager;
	/**
	 * Field initializers run before the constructor body, so each wrapper looks up the content
	 * factory from the service manager once, at construction.
	 */
	final ContentFactory contentFactory = ServiceManager.getService(ContentFactory.class);
	public ToolWindowWrapper(ToolWindowFrameManager manager, ToolWindowImpl toolWindow) {
		this.manager = manager;
		this.toolWindow = toolWindow;
		// The content manager is cached here, and every content call goes through this instance.
		myContentManager = this.toolWindow.getContentManager();

	}

	public final void setContentTitle(JComponent frame, String title) {
		// These final copies let the anonymous Runnable capture the arguments.
		final JComponent frame2 = frame;
		final String title2 = title;
		DialogUtils.runAndWait(new Runnable() {
			public void run() {
				// Each call creates and adds a new content tab with this title; it does not rename
				// an existing tab.
				Content content = contentFactory.createContent(frame2, title2, false);
				myContentManager.addContent(content);

			}
		});
	}

	public final void addContent(JComponent frame) {
		final JComponent frame2 = frame;
		DialogUtils.runAndWait(new Runnable() {
			public void run() {
				// The tab title is taken from the component's own name.
				Content content = contentFactory.createContent(frame2, frame2.getName(), false);
				myContentManager.addContent(content);
			}
		});

	}

	public final void addListener(final ToolWindowManagerListener listener) {

		final ToolWindowManagerListener listener2 = listener;
		DialogUtils.runAndWait(new Runnable() {
			public void run() {
				manager.toolWindowManager.addToolWindowManagerListener(listener2);
			}
		});
	}

	public final void addAction(String title, AbstractAction newSheetAction) {
	}

	public final javax.swing.JComponent getContentPane() {
		return myContentManager.getComponent();
	}

	public final String getTitle() {
		// The array slot is filled inside the Runnable and read after runAndWait returns.
		final String[] title = { null };
		DialogUtils.runAndWait(new Runnable() {
			public void run() {
				title[0] = toolWindow.getTitle();
			}
		});
		return title[0];
	}

	public final String getTabTitle() {
		final String[] title = { null };
		DialogUtils.runAndWait(new Runnable() {
			public void run() {
				title[0] = manager.getTabTitle(toolWindow);
			}
		});
		return title[0];
	}

	public final String getKey() {
		// The tool window id is also the key that setVisible passes to the manager.
		return toolWindow.getId();
	}

	public final Dimension getSize() {
		// Size, location and bounds are read from the tool window's outer component outside
		// runAndWait, unlike the title getters.
		return toolWindow.getComponent().getSize();

	}

	public final Point getLocationOnScreen() {
		return toolWindow.getComponent().getLocationOnScreen();
	}

	public final Rectangle getBounds2() {
		// TODO this might need to go to the content component getBounds
		return toolWindow.getComponent().getBounds();
	}

	public final int getWidth2() {
		// TODO might need the content
		return toolWindow.getComponent().getWidth();
	}

	public final int getHeight2() {
		// TODO this might need to go to the content component getBounds
		return toolWindow.getComponent().getHeight();
	}

	public final boolean isHidden() {
		if (!toolWindow.isVisible()) {
			return true;
		} else {
			return false;
		}
	}

	public final boolean isVisible() {
		return toolWindow.isVisible();
	}

	public final boolean isFloating() {
		// Only the FLOATING type counts; any other type returns false.
		if (toolWindow.getType() == ToolWindowType.FLOATING) {
			return true;
		} else {
			return false;
		}
	}

	public final boolean isActive() {
		return toolWindow.isActive();
	}

	public final void setIcon(Icon icon) {
		final Icon icon2 = icon;
		DialogUtils.runAndWait(new Runnable() {
			public void run() {
				toolWindow.setIcon(icon2);
			}
		});
	}

	public final void touch() {
	}

	public final void setTitle(final String title) {
		final String title2 = title;
		DialogUtils.runAndWait(new Runnable() {
			public void run() {
				toolWindow.setTitle(title2);
			}
		});
	}

	public final void setTabTitle(String title) {
		final String title2 = title;
		DialogUtils.runAndWait(new Runnable() {
			public void run() {
				manager.setTabTitle(toolWindow, title2);
			}
		});
	}

	public final void setDraggable(final boolean draggable) {
		final boolean draggable2 = draggable;
		DialogUtils.runAndWait(new Runnable() {
			public void run() {
				toolWindow.setAutoHide(draggable2);
			}
		});
	}

	public final void setAnchor(final ToolWindowAnchor anchor) {
		final ToolWindowAnchor anchor2 = anchor;
		DialogUtils.runAndWait(new Runnable() {
			public void run() {
				toolWindow.setAnchor(anchor2, null);
			}
		});
	}

	public final void setType(final ToolWindowType type) {
		final ToolWindowType type2 = type;
		DialogUtils.runAndWait(new Runnable() {
			public void run() {
				toolWindow.setType(type2, null);
			}
		});
	}

	public final void setHidable(final boolean hideable) {
	}

	public final void setWeight(int i) {
	}

	public final void setPreferredSize(Dimension dimension) {
		// The preferred size is set directly on the tool window component, outside runAndWait.
		toolWindow.getComponent().setPreferredSize(dimension);
	}

	public final void setResizable(boolean b) {
	}

	public final void setPinnable(boolean b) {
	}

	public final void setAvailable(final boolean b) {
		final boolean b2 = b;
		DialogUtils.runAndWait(new Runnable() {
			public void run() {
				toolWindow.setAvailable(b2, null);
			}
		});
	}

	public final void setFloatable(boolean b) {
	}

	public final void setVisible(boolean b) {
		// Showing activates the window by id through the manager. Hiding removes the window from
		// the manager by the same id rather than toggling a visibility flag.
		if (b)
			manager.activate(toolWindow.getId(), true, true);
		else
			manager.removeWindow(toolWindow.getId());
	}

	public final void setMaximizable(boolean b) {
	}

	public final void setLayout(final LayoutManager2 layout) {
		final LayoutManager2 layout2 = layout;
		DialogUtils.runAndWait(new Runnable() {
			public void run() {
				// Layout and opacity are applied to the tool window's decorator, not to its
				// content component.
				toolWindow.getDecorator().setLayout(layout2);
			}
		});
	}

	public final void setOpaque(final boolean opaque) {
		final boolean opaque2 = opaque;
		DialogUtils.runAndWait(new Runnable() {
			public void run() {
				toolWindow.getDecorator().setOpaque(opaque2);
			}
		});
	}

	public final void setSplit(final boolean value) {
		final boolean value2 = value;
		DialogUtils.runAndWait(new Runnable() {
			public void run() {
				toolWindow.setSplitMode(value2, null);
			}
		});
	}
	
	public final boolean isSplit() {
		// The slot starts false and is overwritten by the split mode read inside the Runnable.
		final boolean[] isSplit = { false };
		DialogUtils.runAndWait(new Runnable() {
			public void run() {
				isSplit[0] = toolWindow.isSplitMode();
			}
		});
		return isSplit[0];
	}

}
