/*
 * Implements GlyphMetrics over a PdfGraphics engine, writing text through the engine's page
 * content stream. Measurements go to the engine with the current TextStyle, and getBounds caches
 * its rectangles in a map keyed by text, font size and style flags. Font size is stored already
 * multiplied by the engine's unit scale, while widths and heights are divided by it to give
 * points. begin3DRendering opens the content stream's text block and end3DRendering closes it, so
 * draw3D calls belong between them. prepareText replaces code points that the Type0 font lacks
 * with '?'.
 */
package fuck;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDCIDFontType2;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;

public final class PdfTextRenderer implements GlyphMetrics {
	private PdfGraphics engine;
	private PDFont pdFont;
	private float fontSize;
	/**
	 * RGBA fill, opaque black until setColor is called; draw3D passes it with each string.
	 */
	float[] fillColor = { 0f, 0f, 0f, 1f };
	private TextStyle textStyle;
	/**
	 * Never cleared, so it grows with each distinct text, size and style combination.
	 */
	private Map<String, Rectangle2D> _cache;
	private final String CACHE_SEPARATOR = "!@_@!";

	PdfTextRenderer(PdfGraphics engine) {
		_cache = new HashMap<String, Rectangle2D>();
		this.engine = engine;
		textStyle = new TextStyle();
	}

	/**
	 * n goes through setFontSize and so is multiplied by the unit scale; the font is stored but,
	 * unlike setPdfFont, not applied to the engine.
	 */
	PdfTextRenderer(final PDFont pdFont, final int n, final PdfGraphics engine) {
		_cache = new HashMap<String, Rectangle2D>();
		this.engine = engine;
		this.pdFont = pdFont;
		textStyle = new TextStyle();
		setFontSize(n);
	}

	@Override
	public void setSmoothing(final boolean b) {
	}

	@Override
	public void beginRendering(final int n, final int n2, final boolean b) {
	}

	@Override
	public void begin3DRendering() {
		try {
			this.getContentStream().beginText();
		} catch (final IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public float getCharWidth(final char c) {
		return this.engine.measureChar(c, this.textStyle);
	}

	@Override
	public Rectangle2D getBounds(final String s) {
		// Bounds are cached by cacheKey. The font size and every set flag among bold, italic and
		// underline go into the key.
		Rectangle2D rectangle = _cache.get(this.cacheKey(s));
		if (rectangle == null) {
			final String trim = s.trim();
			// x is the leading-whitespace width turned into points and rounded, minus one; y is
			// fixed at -9, and width and height come from the trimmed text. Example: three leading
			// spaces, space width 6, unit scale 2 give round(18 / 2) = 9, so x = 8.
			final int round = Math.round(this.leadingWhitespaceWidth(s) / this.engine.getUnitScale());
			rectangle = ((trim == null) ? new Rectangle(0, 0, 0, 0)
					: new Rectangle(round - 1, -9, (int) this.getWidthInPoints(trim),
							(int) this.getHeightInPoints(trim)));

			this._cache.put(this.cacheKey(s), rectangle);
		}
		return rectangle;
	}

	private String cacheKey(final String s) {
		return String.valueOf(s) + "!@_@!" + this.fontSize + (this.textStyle.isBold() ? "BOLD" : "")
				+ (this.textStyle.isItalic() ? "ITALIC" : "") + (this.textStyle.isUnderline() ? "UNDERLINE" : "");
	}

	/**
	 * Every leading whitespace character, tabs included, counts as one space width; an empty or
	 * all-whitespace string counts all its characters.
	 */
	public float leadingWhitespaceWidth(final String s) {
		int i;
		final int n = i = s.length();
		for (i = 0; i < n; ++i) {
			if (!Character.isWhitespace(s.charAt(i))) {
				break;
			}
		}
		return i * this.getCharWidth(' ');
	}

	public float getWidthInPoints(final String s) {
		return this.getRawStringWidth(s) / this.engine.getUnitScale();
	}

	public float getHeightInPoints(final String s) {
		return this.getUnscaledHeight(s) / this.engine.getUnitScale();
	}

	@Override
	public void draw(final String s, final int n, final int n2) {
	}

	@Override
	public void draw3D(final String text, final float x, final float y, final float z, final float n) {
		this.engine.drawStyledText(text, x, y, z, this.fillColor, this.textStyle);
	}

	@Override
	public void end3DRendering() {
		try {
			this.getContentStream().endText();
		} catch (final IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void endRendering() {
	}

	/**
	 * Alpha is forced to 1, and the engine's colour is set at once as well as the stored fill.
	 */
	@Override
	public void setColor(final Color color) {
		this.fillColor = toRgba(color, 1f);
		this.engine.glColor4fv(this.fillColor, 0);
	}

	@Override
	public void setColor(final float n, final float n2, final float n3, final float n4) {
		this.fillColor = new float[] { n, n2, n3, n4 };
		this.engine.glColor4fv(this.fillColor, 0);
	}

	/**
	 * The array starts zeroed, so a null colour yields black with the given alpha.
	 */
	public static float[] toRgba(final Color color, final float n) {
		final float[] array = new float[4];
		if (color != null) {
			color.getColorComponents(array);
		}
		return new float[] { array[0], array[1], array[2], n };
	}

	@Override
	public void setFont(final String s) {
	}

	@Override
	public void setFontSize(final float n) {
		// Example: n = 10 with unit scale 2 stores 20, and the style gets 20 as well.
		this.fontSize = n * this.engine.getUnitScale();
		this.textStyle.setSize(this.fontSize);
	}

	@Override
	public Object prepareText(Object o) {
		o = this.replaceMissingGlyphs(o);
		return o;
	}

	/**
	 * Keeps the caller's object itself, so later changes to it affect this renderer; anything
	 * other than a TextStyle throws ClassCastException.
	 */
	@Override
	public void setStyle(Object o) {
		this.textStyle = (TextStyle) o;
	}

	public TextStyle getStyle() {
		return this.textStyle;
	}

	public float getFontSize() {
		return this.fontSize;
	}

	private PDPageContentStream getContentStream() {
		return this.engine.getContentStream();
	}

	/**
	 * Converts the bounding-box height from 1000-unit glyph space with scale; returns 0 when the
	 * box can't be read.
	 */
	public float getFontHeightFromBox() {
		float scale = 0.0f;
		try {
			scale = this.scale(this.pdFont.getBoundingBox().getHeight());
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return scale;
	}

	public float getUnscaledWidth(final String s) {
		return this.engine.measureString(s, this.textStyle);
	}

	public float getUnscaledHeight(final String s) {
		return this.engine.measureLineHeight(s, this.textStyle);
	}

	public float getUnscaledDepth(final String s) {
		return this.engine.measureCapHeight(s, this.textStyle);
	}

	public float getStringWidth(final String s) {
		return this.engine.measureString(s, this.textStyle);
	}

	public float getRawStringWidth(final String s) {
		return this.engine.measureAscent(s, this.textStyle);
	}

	/**
	 * Example: 1200 glyph units at fontSize 10 give 12.
	 */
	private float scale(final float n) {
		return n / 1000.0f * this.fontSize;
	}

	/**
	 * Applies the font at the current, already scaled size, so setFontSize should come first when
	 * both change.
	 */
	public void setPdfFont(final PDFont pdFont) {
		this.pdFont = pdFont;
		this.engine.applyFont(this.pdFont, this.fontSize);
	}

	/**
	 * Replaces each code point whose glyph id in the font's Unicode cmap is 0 with '?' and keeps
	 * the rest. pdFont must be a Type0 font with a CIDFontType2 descendant, or a
	 * ClassCastException follows. On an IOException the text built so far is returned without the
	 * remainder; non-strings pass through unchanged.
	 */
	public Object replaceMissingGlyphs(final Object o) {
		if (o instanceof String) {
			final String s = (String) o;
			final StringBuilder sb = new StringBuilder();
			try {
				for (int i = 0; i < s.length(); ++i) {
					final int codePoint = s.codePointAt(i);
					// A supplementary character spans two chars, so charCount 2 moves i one extra
					// step past its low surrogate.
					i += Character.charCount(codePoint) - 1;
					final TrueTypeFont trueTypeFont = ((PDCIDFontType2) ((PDType0Font) this.pdFont)
							.getDescendantFont()).getTrueTypeFont();
					if (trueTypeFont.getUnicodeCmap(false).getGlyphId(codePoint) == 0) {
						sb.append("?");
					} else {
						sb.appendCodePoint(codePoint);
					}
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			return sb.toString();
		}
		return o;
	}
}
