/*
 * Computes one unit normal per triangle and draws the mesh in immediate-mode OpenGL; normals are
 * indexed by triangle, vertices and colors by vertex index.
 */
package fuck;

import com.jogamp.opengl.GL;
import com.jogamp.opengl.GL2;

/** Draws a triangle mesh with per-triangle normals and per-vertex colors. */
public final class MeshUtils {
    private MeshUtils() {
    }

    /** The unit normal of each triangle, from the cross product of two of its edges. */
    public static float[][] computeNormals(int[][] indices, float[][] vertices) {
        float[][] normals = new float[indices.length][3];
        for (int t = 0; t < indices.length; t++) {
            float[] a = vertices[indices[t][0]];
            float[] b = vertices[indices[t][1]];
            float[] c = vertices[indices[t][2]];
            float ux = b[0] - a[0], uy = b[1] - a[1], uz = b[2] - a[2];
            float vx = c[0] - a[0], vy = c[1] - a[1], vz = c[2] - a[2];
            // n = (b - a) × (c - a); for example a=(0,0,0), b=(1,0,0), c=(0,1,0) gives u=(1,0,0),
            // v=(0,1,0), n=(0,0,1), length 1.
            float nx = uy * vz - uz * vy, ny = uz * vx - ux * vz, nz = ux * vy - uy * vx;
            float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
            // A degenerate triangle has zero length and keeps the zero normal the array started
            // with, instead of dividing by zero.
            if (len > 0) {
                normals[t][0] = nx / len;
                normals[t][1] = ny / len;
                normals[t][2] = nz / len;
            }
        }
        return normals;
    }

    public static void drawMesh(GL gl, int[][] indices, float[][] vertices, float[][] normals, float[][] colors) {
        GL2 gl2 = gl.getGL2();
        gl2.glBegin(GL.GL_TRIANGLES);
        for (int t = 0; t < indices.length; t++) {
            // The normal is set once before a triangle's vertices, so each face is lit flat; each
            // vertex takes its own four-component color.
            gl2.glNormal3fv(normals[t], 0);
            for (int v : indices[t]) {
                gl2.glColor4fv(colors[v], 0);
                gl2.glVertex3fv(vertices[v], 0);
            }
        }
        gl2.glEnd();
    }
}
