package fuck;

import com.jogamp.opengl.GL;
import com.jogamp.opengl.glu.GLU;

/** The GL of the context being drawn and a GLU over it. */
public final class GlContextHolder {
    private final GL gl;
    private final GLU glu = new GLU();

    public GlContextHolder(GL gl) {
        this.gl = gl;
    }

    public GL getGL() {
        return gl;
    }

    public GLU getGLU() {
        return glu;
    }
}
