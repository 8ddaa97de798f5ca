package fuck;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.util.awt.TextRenderer;

import java.awt.Font;

/** Draws a chart's label texts with OpenGL in the chart's font. */
public class LabelTextRenderer extends TextRenderer {
    public LabelTextRenderer(Font font) {
        super(font, true, true);
    }

    /** The colour of the texts drawn next on the GL. */
    public void setColor(GL2 gl, float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }
}
