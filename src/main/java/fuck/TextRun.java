package fuck;

import java.awt.Color;

import org.apache.pdfbox.pdmodel.font.PDFont;

/**
 * One character of laid-out text with its style, font, colours and metrics.
 */
public final class TextRun {
	public char value;
	public CharStyle style;
	public Color color;
	public Color backgroundColor;
	public PDFont font;
	public float width;
	public float height;
	public float descent;
}
