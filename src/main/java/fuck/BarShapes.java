package fuck;

import com.jogamp.opengl.GL;
import com.jogamp.opengl.GL2;
import com.jogamp.opengl.glu.GLU;
import com.jogamp.opengl.glu.GLUquadric;

/** The bar shapes of a 3D bar chart, each standing on the origin and rising along y. */
public final class BarShapes {
    private static final int SLICES = 24;

    private BarShapes() {
    }

    /** A box of the given width (x), height (y) and depth (z), filled, with its edges drawn. */
    public static void drawBox(GL gl, float[] fill, float[] edge, float width, float height, float depth) {
        GL2 gl2 = gl.getGL2();
        float[][] v = {{0, 0, 0}, {width, 0, 0}, {width, height, 0}, {0, height, 0},
                {0, 0, depth}, {width, 0, depth}, {width, height, depth}, {0, height, depth}};
        int[][] faces = {{0, 3, 2, 1}, {4, 5, 6, 7}, {0, 4, 7, 3}, {1, 2, 6, 5}, {3, 7, 6, 2}, {0, 1, 5, 4}};
        float[][] normals = {{0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}, {0, 1, 0}, {0, -1, 0}};
        gl2.glColor4fv(fill, 0);
        gl2.glBegin(GL2.GL_QUADS);
        for (int f = 0; f < faces.length; f++) {
            gl2.glNormal3fv(normals[f], 0);
            for (int i : faces[f]) {
                gl2.glVertex3fv(v[i], 0);
            }
        }
        gl2.glEnd();
        gl2.glColor4fv(edge, 0);
        for (int[] face : faces) {
            gl2.glBegin(GL.GL_LINE_LOOP);
            for (int i : face) {
                gl2.glVertex3fv(v[i], 0);
            }
            gl2.glEnd();
        }
    }

    public static void drawCylinder(GL gl, GLU glu, GLUquadric quadric, float[] fill, float radius, float height) {
        drawRound(gl, glu, quadric, fill, radius, radius, height);
    }

    public static void drawCone(GL gl, GLU glu, GLUquadric quadric, float[] fill, float radius, float height) {
        drawRound(gl, glu, quadric, fill, radius, 0, height);
    }

    /** GLU draws along z; the shape is turned to rise along y, downwards for a negative height. */
    private static void drawRound(GL gl, GLU glu, GLUquadric quadric, float[] fill, float base, float top, float height) {
        GL2 gl2 = gl.getGL2();
        gl2.glColor4fv(fill, 0);
        gl2.glPushMatrix();
        gl2.glRotatef(height < 0 ? 90 : -90, 1, 0, 0);
        glu.gluCylinder(quadric, base, top, Math.abs(height), SLICES, 1);
        glu.gluDisk(quadric, 0, base, SLICES, 1);
        gl2.glPopMatrix();
    }

    /** A pyramid on a width by depth base with its apex at the given height. */
    public static void drawPyramid(GL gl, float[] fill, float[] edge, float width, float height, float depth) {
        GL2 gl2 = gl.getGL2();
        float[] apex = {width / 2, height, depth / 2};
        float[][] base = {{0, 0, 0}, {width, 0, 0}, {width, 0, depth}, {0, 0, depth}};
        for (float[] color : new float[][] {fill, edge}) {
            gl2.glColor4fv(color, 0);
            for (int i = 0; i < 4; i++) {
                float[] a = base[i];
                float[] b = base[(i + 1) % 4];
                gl2.glBegin(color == fill ? GL.GL_TRIANGLES : GL.GL_LINE_LOOP);
                gl2.glNormal3f((a[0] + b[0]) / 2 - apex[0], 0, (a[2] + b[2]) / 2 - apex[2]);
                gl2.glVertex3fv(a, 0);
                gl2.glVertex3fv(b, 0);
                gl2.glVertex3fv(apex, 0);
                gl2.glEnd();
            }
        }
    }
}
