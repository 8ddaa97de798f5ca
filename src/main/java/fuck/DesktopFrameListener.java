/*
 * Desktop manager for one query sheet's internal frames that keeps the sheet and its layout in
 * step with window events. Activation changes refresh the frame, the end of a drag or resize lays
 * out the pane again, closing removes the frame's table from the sheet, and minimize or restore
 * rearranges the frames.
 */
package fuck;

import com.torsalor.querybuilder.model.query.sheet.QuerySheet;

import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;

public final class DesktopFrameListener extends FrameDesktopManager {
	private final QuerySheet sheet;

	public DesktopFrameListener(SheetDesktop desktopPane, QuerySheet sheet) {
		super(desktopPane);
		this.sheet = sheet;
	}

	@Override
	public final void deactivateFrame(JInternalFrame f) {
		super.deactivateFrame(f);
		// Every frame this manager handles must be a SheetFrame, or this cast throws
		// ClassCastException.
		SheetFrame controller = (SheetFrame) f;
		controller.refreshState();
	}

	@Override
	public final void activateFrame(JInternalFrame f) {
		super.activateFrame(f);
		SheetFrame controller = (SheetFrame) f;
		controller.refreshState();
	}

	/* Triggered when the window stops being dragged. */
	@Override
	public final void endDraggingFrame(JComponent f) {
		super.endDraggingFrame(f);
		JInternalFrame frame = (JInternalFrame) f;
		((SheetDesktopPane) frame.getDesktopPane()).updateLayout();
	}

	/* Removes the table of the closed frame from the sheet. */
	@Override
	public final void closeFrame(JInternalFrame f) {
		super.closeFrame(f);
		SheetFrame controller = (SheetFrame) f;
		// This runs after super.closeFrame, so the frame is already closed when its one table is
		// removed from the sheet.
		sheet.removeTables(Arrays.asList(controller.getView().getTable()));
	}

	/* Triggered when the window stops being resized. */
	@Override
	public final void endResizingFrame(JComponent f) {
		super.endResizingFrame(f);
		SheetFrame controller = (SheetFrame) f;
		((SheetDesktopPane) controller.getDesktopPane()).updateLayout();
	}

	@Override
	public final void deiconifyFrame(JInternalFrame f) {
		// Unlike the other handlers, this does not call super; the frame restores itself, then all
		// frames are rearranged.
		SheetFrame controller = (SheetFrame) f;
		controller.restore();
		this.arrangeFrames();
	}

	@Override
	public final void iconifyFrame(JInternalFrame f) {
		SheetFrame controller = (SheetFrame) f;
		controller.minimize();
		this.arrangeFrames();
	}
}
