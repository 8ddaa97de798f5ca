/*
 * Declares how a canvas measures text (getCharWidth, getBounds) and draws it in 2D
 * (beginRendering, draw, endRendering) or 3D (begin3DRendering, draw3D, end3DRendering), with
 * setters for colour, font, size and style.
 */
package fuck;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

/**
 * Measures and draws the text of a GL-style canvas.
 */
public interface GlyphMetrics {

	void setSmoothing(boolean b);

	void beginRendering(int n, int n2, boolean b);

	void begin3DRendering();

	float getCharWidth(char c);

	Rectangle2D getBounds(String s);

	void draw(String s, int n, int n2);

	void draw3D(String text, float x, float y, float z, float n);

	void end3DRendering();

	void endRendering();

	void setColor(Color color);

	void setColor(float n, float n2, float n3, float n4);

	void setFont(String s);

	void setFontSize(float n);

	Object prepareText(Object o);

	void setStyle(Object o);
}
