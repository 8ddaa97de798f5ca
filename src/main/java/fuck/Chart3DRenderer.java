package fuck;

import com.torsalor.openapi.chart.AQChartModel;
import com.jogamp.opengl.GL;
import com.jogamp.opengl.glu.GLUquadric;

import java.awt.Color;
import java.util.List;

/** A renderer that draws one series of a 3D chart into the context's GL. */
public abstract class Chart3DRenderer {
    protected final Chart3DContext context;

    protected Chart3DRenderer(Chart3DContext context) {
        this.context = context;
    }

    public abstract int getType();

    public abstract void renderSeries(AQChartModel model, int seriesIndex, List<ChartRowItem> items, Color color);

    protected final GlContextHolder getGlContext() {
        return context.getGlContext();
    }

    protected final boolean useDisplayLists() {
        return context.isDisplayListEnabled();
    }

    protected final GLUquadric createQuadric() {
        return getGlContext().getGLU().gluNewQuadric();
    }

    protected static float[] getFillColor(Color color) {
        return color.getRGBComponents(null);
    }

    /** The edges a shade darker than the fill. */
    protected static float[] getEdgeColor(Color color) {
        return color.darker().getRGBComponents(null);
    }

    /** Keeps the value as a label at (x, y, z); the second argument is unused here. */
    protected final void drawValueLabel(GL gl, LabelRenderer labels, boolean above, Color color, Number value, float x, float y, float z) {
        if (value != null) {
            labels.addLabel(gl, String.valueOf(value), color, x, y, z);
        }
    }
}
