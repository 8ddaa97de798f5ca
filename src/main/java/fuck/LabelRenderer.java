package fuck;

import com.jogamp.opengl.GL;
import com.jogamp.opengl.GL2;
import com.jogamp.opengl.fixedfunc.GLMatrixFunc;
import com.jogamp.opengl.glu.GLU;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the value labels of a 3D chart at the window position their 3D point projects to, and
 * draws them over the finished image with Java 2D.
 */
public final class LabelRenderer {
    /** A label's text, color and window position, y counted from the top. */
    public static final class Label {
        public final String text;
        public final Color color;
        public final float x;
        public final float y;

        Label(String text, Color color, float x, float y) {
            this.text = text;
            this.color = color;
            this.x = x;
            this.y = y;
        }
    }

    private final List<Label> labels = new ArrayList<>();

    public void clear() {
        labels.clear();
    }

    public List<Label> getLabels() {
        return labels;
    }

    /** Projects (x, y, z) through the current matrices and keeps the label there. */
    public void addLabel(GL gl, String text, Color color, float x, float y, float z) {
        float[] model = new float[16];
        float[] projection = new float[16];
        int[] viewport = new int[4];
        gl.getGL2().glGetFloatv(GLMatrixFunc.GL_MODELVIEW_MATRIX, model, 0);
        gl.getGL2().glGetFloatv(GLMatrixFunc.GL_PROJECTION_MATRIX, projection, 0);
        gl.glGetIntegerv(GL2.GL_VIEWPORT, viewport, 0);
        float[] win = new float[3];
        if (new GLU().gluProject(x, y, z, model, 0, projection, 0, viewport, 0, win, 0)) {
            labels.add(new Label(text, color, win[0], viewport[3] - win[1]));
        }
    }

    public void draw(Graphics2D g) {
        for (Label label : labels) {
            g.setColor(label.color.darker());
            int width = g.getFontMetrics().stringWidth(label.text);
            g.drawString(label.text, label.x - width / 2f, label.y - 2);
        }
    }
}
