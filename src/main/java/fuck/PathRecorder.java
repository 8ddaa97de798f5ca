/*
 * Queues drawing operations as closures, each with a depth z and an optional clip rectangle, and
 * replays them on a PdfGraphics in ascending z. During replay a clip is opened with beginClipRect
 * and closed by restoring the content stream's graphics state whenever the next entry's clip
 * differs. Replay then empties the queue, so the recorder can be filled again.
 */
package fuck;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import org.apache.pdfbox.pdmodel.font.PDFont;

/**
 * Shapes queued in device space while a PdfGraphics records. The replay draws them from the
 * lowest z up, so nearer shapes cover farther ones, each under the clip it was queued with.
 */
public class PathRecorder {
	/**
	 * One queued operation: its depth, a private copy of its clip, and the call to make on the
	 * graphics.
	 */
	private static final class Entry {
		final float z;
		final float[] clipRect;
		final Consumer<PdfGraphics> draw;

		Entry(float z, float[] clipRect, Consumer<PdfGraphics> draw) {
			this.z = z;
			// Cloning means that later changes to the caller's clip array do not alter the clip
			// this entry replays with.
			this.clipRect = clipRect == null ? null : clipRect.clone();
			this.draw = draw;
		}
	}

	private final List<Entry> entries = new ArrayList<Entry>();

	public void addLine(float x1, float y1, float x2, float y2, float z, float[] color, float[] color2,
			float lineWidth, float[] clipRect) {
		// The lambda captures its arguments; arrays such as color are captured by reference, so
		// changes made to them before replay show up in the drawing.
		entries.add(new Entry(z, clipRect, g -> g.drawThickLine(x1, y1, x2, y2, color, color2, lineWidth)));
	}

	public void addPolyline(float[] xPoints, float[] yPoints, float z, float[] color, float lineWidth,
			float dashPhase, float[] dash, int nPoints, float[] clipRect) {
		entries.add(new Entry(z, clipRect,
				g -> g.strokePolyline(xPoints, yPoints, z, color, lineWidth, dashPhase, dash, nPoints)));
	}

	public void addPolygon(float[] xPoints, float[] yPoints, float z, float[] color, float[] color2,
			boolean draw, float lineWidth, float[] clipRect) {
		entries.add(new Entry(z, clipRect,
				g -> g.drawPolygonPath(xPoints, yPoints, z, color, color2, draw, lineWidth)));
	}

	public void addRectangle(float x, float y, float width, float height, float z, boolean draw,
			float[] color, float[] clipRect) {
		entries.add(new Entry(z, clipRect, g -> g.drawRectPath(x, y, width, height, z, draw, color)));
	}

	public void addCircle(float x, float y, float diameter, float z, boolean fill, float[] color,
			float lineWidth, float[] clipRect) {
		entries.add(new Entry(z, clipRect, g -> g.traceCircle(x, y, diameter, fill, color, lineWidth)));
	}

	public void addCross(float x, float y, float width, float z, float[] color, boolean fill,
			float lineWidth, float[] clipRect) {
		entries.add(new Entry(z, clipRect, g -> g.drawCrossLines(x, y, width, z, color, fill, lineWidth)));
	}

	public void addDiagonalCross(float x, float y, float width, float z, float[] color, boolean fill,
			float lineWidth, float[] clipRect) {
		entries.add(new Entry(z, clipRect, g -> g.drawDiagonalCross(x, y, width, z, color, lineWidth, fill)));
	}

	public void addText(String text, float x, float y, float z, float rotation, float[] color, PDFont font,
			float fontSize, float[] clipRect) {
		// The font and color are set inside the beginText/endText block, around the single
		// drawTextAt call.
		entries.add(new Entry(z, clipRect, g -> {
			g.beginText();
			g.applyFont(font, fontSize);
			g.glColor4fv(color, 0);
			g.drawTextAt(text, x, y, rotation);
			g.endText();
		}));
	}

	public void replay(PdfGraphics g) {
		// List.sort is stable, so entries with equal z replay in the order they were added.
		entries.sort(Comparator.comparingDouble(e -> e.z));
		float[] openClip = null;
		for (Entry entry : entries) {
			// Arrays.equals compares contents, so consecutive entries with distinct but equal clip
			// arrays share one open clip instead of closing and reopening it.
			if (openClip != null && !Arrays.equals(openClip, entry.clipRect)) {
				restore(g);
				openClip = null;
			}
			// For example, clips A, A, null, B: A opens once for the first two entries, the null
			// entry restores it and opens nothing, and B opens and is restored after the loop.
			if (openClip == null && entry.clipRect != null) {
				g.beginClipRect(entry.clipRect);
				openClip = entry.clipRect;
			}
			entry.draw.accept(g);
		}
		if (openClip != null) {
			restore(g);
		}
		// After clearing, a second replay draws nothing unless new entries are queued.
		entries.clear();
	}

	private void restore(PdfGraphics g) {
		try {
			g.getContentStream().restoreGraphicsState();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
