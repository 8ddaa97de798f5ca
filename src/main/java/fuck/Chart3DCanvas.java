/*
 * Draws a chart model as 3D geometry through JOGL into an offscreen image that the panel caches
 * and paints. paintComponent calls render only when no image is cached or its size no longer
 * matches. render builds a drawable whose display callback publishes glContext for the renderers,
 * sets the projection in setupView, draws the series with the renderer chosen by rendererType and
 * reads the pixels back. Labels queued through getLabelRenderer during drawing are painted with
 * Java2D over the read image. The scale methods derive world sizes from the model's rows and
 * series, and refresh drops the cache.
 */
package fuck;

import com.jogamp.opengl.GL;
import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLEventListener;
import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLDrawableFactory;
import com.jogamp.opengl.GLOffscreenAutoDrawable;
import com.jogamp.opengl.GLProfile;
import com.jogamp.opengl.util.awt.AWTGLReadBufferUtil;
import com.torsalor.openapi.chart.AQChartProperties;
import com.torsalor.openapi.chart.AQChartRow;

import javax.swing.JPanel;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A 3D chart drawn with OpenGL into an offscreen image, shown on a panel. Categories run along x
 * one unit apart, values along y over an axis of VALUE_AXIS_LENGTH, series one unit deep each
 * along z. The ads.chart.jogl.* options pick the offscreen drawable, samples, depth bits and
 * background.
 */
public class Chart3DCanvas extends JPanel implements Chart3DContext {
    public static final float VALUE_AXIS_LENGTH = 4f;
    private final ChartModel model;
    private final LabelRenderer labelRenderer = new LabelRenderer();
    /**
     * Only codes 12 and 18 are registered; getRenderer returns null for any other code.
     */
    private final Map<Integer, Chart3DRenderer> renderers = new HashMap<>();
    private int rendererType = 18;
    /**
     * Set only while the display callback runs and reset to null once the pixels are read, so
     * renderers can use getGlContext only from within drawing.
     */
    private GlContextHolder glContext;
    /**
     * The last drawn image; null makes the next paint draw again.
     */
    private BufferedImage image;

    public Chart3DCanvas(ChartModel model) {
        this.model = model;
        renderers.put(12, new Bar3DChartRenderer(this));
        renderers.put(18, new Bar3DChartRenderer2(this));
    }

    public ChartModel getModel() {
        return model;
    }

    public AQChartProperties getChartProperties() {
        return model.getProperties();
    }

    @Override
    public BarChartOptions getOptions() {
        return getChartProperties();
    }

    /**
     * The series index is not used: every series draws with the same renderer type.
     */
    public int getRendererType(int series) {
        return rendererType;
    }

    public void setRendererType(int type) {
        this.rendererType = type;
    }

    public Chart3DRenderer getRenderer(int type) {
        return renderers.get(type);
    }

    @Override
    public Color getSeriesColor(int series) {
        return model.getSeriesColor(series);
    }

    @Override
    public GlContextHolder getGlContext() {
        return glContext;
    }

    @Override
    public boolean isDisplayListEnabled() {
        return false;
    }

    @Override
    public int getDataSize() {
        return model.getRowCount();
    }

    @Override
    public int getDataStart() {
        return 0;
    }

    public float getCategoryScale() {
        return 1f;
    }

    @Override
    public float getCategoryWidth() {
        return getCategoryScale();
    }

    public boolean hasNumericCategories() {
        for (int i = 0; i < model.getRowCount(); i++) {
            if (Double.isNaN(model.getRow(i).getCategoryNumeric())) {
                return false;
            }
        }
        // Any NaN category makes the answer false, and an empty model also gives false.
        return model.getRowCount() > 0;
    }

    @Override
    public boolean isNumericScale() {
        return hasNumericCategories();
    }

    public float getSeriesWidth(List<ChartRowItem> items) {
        return 1f;
    }

    @Override
    public float getSeriesDepth(List<ChartRowItem> items) {
        return getSeriesWidth(items);
    }

    /** The z extent of all series with their spacing. */
    public float getDepth() {
        int n = model.getSeries().size();
        // Each series takes one unit plus its spacing fraction, e.g. 3 series with spacing 0.5
        // give 3 + 1.5 = 4.5.
        return n + n * getChartProperties().getSeriesSpacing();
    }

    @Override
    public LabelRenderer getLabelRenderer() {
        return labelRenderer;
    }

    private float[] valueRange() {
        // Both bounds start at 0 so the range always includes zero; values that are not Numbers
        // are skipped.
        float min = 0, max = 0;
        for (int i = 0; i < model.getRowCount(); i++) {
            for (Object value : model.getRowValues(i)) {
                if (value instanceof Number) {
                    min = Math.min(min, ((Number) value).floatValue());
                    max = Math.max(max, ((Number) value).floatValue());
                }
            }
        }
        // When every value is 0 the range would be empty, so max becomes min + 1 and getValueScale
        // never divides by zero; e.g. values -2 and 3 give {-2, 3}, values 2 and 6 give {0, 6}.
        return new float[] {min, max == min ? min + 1 : max};
    }

    /** World units per value unit, so that the range from min(0, values) to max(0, values) fills the axis. */
    public float getValueScale() {
        float[] range = valueRange();
        // With range {-2, 3}: 4 / 5 = 0.8 world units per value unit.
        return VALUE_AXIS_LENGTH / (range[1] - range[0]);
    }

    @Override
    public float getValueScale(int series) {
        return getValueScale();
    }

    @Override
    public float getValueAxisLength() {
        return VALUE_AXIS_LENGTH;
    }

    /** The height of value 0 on the axis. */
    public float getBaseline() {
        // With range {-2, 3} and scale 0.8 the zero line sits at 1.6; with no negative values it
        // sits at 0.
        return -valueRange()[0] * getValueScale();
    }

    @Override
    public float getValueBase(int series) {
        return getBaseline();
    }

    /** The x extent of the categories with their spacing. */
    public float getCategoryExtent() {
        int size = getDataSize();
        // A numeric axis spans from the axis minimum to the last row's category, plus one unit for
        // that row; e.g. last category 10 and minimum 2 give 9.
        if (getChartProperties().isNumericCategoryAxis() && hasNumericCategories() && size > 0) {
            return (float) (getCategoryScale() * (model.getRow(size - 1).getCategoryNumeric() - model.getCategoryAxisMin())) + 1f;
        }
        // Otherwise each category takes one unit plus its spacing fraction: 5 rows with spacing
        // 0.2 give 6.
        return getCategoryScale() * (size + size * getChartProperties().getCategorySpacing());
    }

    /** Drops the drawn image, so that the next paint draws the chart again. */
    public void refresh() {
        image = null;
        repaint();
    }

    /**
     * Draws the chart when it has no image yet, or when it fits the panel and the panel's size
     * changed; else at a fixed 640 by 400.
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        boolean fit = getChartProperties().isFitChartToImage();
        // Without fitting the size is fixed, so after the first render the cached image keeps
        // matching and is reused until refresh.
        int width = fit ? getWidth() : 640;
        int height = fit ? getHeight() : 400;
        // A panel not yet laid out has zero size and is skipped rather than rendered.
        if (width > 0 && height > 0 && (image == null || image.getWidth() != width || image.getHeight() != height)) {
            image = render(width, height);
        }
        if (image != null) {
            g.drawImage(image, 0, 0, null);
        }
    }

    static GLCapabilities capabilities(GLProfile profile) {
        GLCapabilities caps = new GLCapabilities(profile);
        caps.setOnscreen(false);
        caps.setDoubleBuffered(false);
        // One of the FBO, pbuffer or bitmap flags is set only when the setting names it; any other
        // value leaves all three off.
        String offscreen = SettingsManager.settings.getProperty("ads.chart.jogl.offscreen", DbPropertyFactory.getDefaultOffscreen());
        caps.setFBO("fbo".equals(offscreen));
        caps.setPBuffer("pbuffer".equals(offscreen));
        caps.setBitmap("bitmap".equals(offscreen));
        // The settings go through Integer.parseInt, so a non-numeric value throws
        // NumberFormatException here.
        caps.setDepthBits(Integer.parseInt(SettingsManager.settings.getProperty("ads.chart.jogl.buffer_size", DbPropertyFactory.getDefaultBufferSize())));
        int samples = Integer.parseInt(SettingsManager.settings.getProperty("ads.chart.jogl.numsamples", DbPropertyFactory.getDefaultNumSamples()));
        boolean antialias = Boolean.parseBoolean(SettingsManager.settings.getProperty("ads.chart.jogl.antialias", "true"));
        caps.setSampleBuffers(antialias && samples > 0);
        // Multisampling is on only when antialiasing is enabled and samples is positive, but the
        // requested sample count is never below 2.
        caps.setNumSamples(Math.max(samples, 2));
        // Eight alpha bits keep the transparent clear color of a disabled background in the read
        // image.
        caps.setAlphaBits(8);
        return caps;
    }

    /**
     * Draws the chart into an image of the given size: a front view when the properties ask for
     * 2D, else turned and lit; the value labels are drawn over it.
     */
    public BufferedImage render(int width, int height) {
        GLProfile profile = GLProfile.get(GLProfile.GL2);
        GLOffscreenAutoDrawable drawable = GLDrawableFactory.getFactory(profile).createOffscreenAutoDrawable(null, capabilities(profile), null, width, height);
        // The callback cannot assign a local variable, so it hands the image out through this
        // one-element array, read after display returns.
        BufferedImage[] result = new BufferedImage[1];
        drawable.addGLEventListener(new GLEventListener() {
            @Override
            public void init(GLAutoDrawable d) {
            }

            @Override
            public void dispose(GLAutoDrawable d) {
            }

            @Override
            public void reshape(GLAutoDrawable d, int x, int y, int w, int h) {
            }

            @Override
            public void display(GLAutoDrawable d) {
                GL2 gl = d.getGL().getGL2();
                glContext = new GlContextHolder(gl);
                // Labels from the previous render are dropped before new ones are queued during
                // drawing.
                labelRenderer.clear();
                boolean background = Boolean.parseBoolean(SettingsManager.settings.getProperty("ads.chart.jogl.background", "true"));
                // An alpha of 0 when the background setting is false leaves the image transparent
                // behind the chart.
                gl.glClearColor(1f, 1f, 1f, background ? 1f : 0f);
                gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
                gl.glViewport(0, 0, width, height);
                setupView(gl);
                // Blending lets series colors with alpha below 1 show what lies behind them.
                gl.glEnable(GL.GL_BLEND);
                gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
                drawSeries();
                gl.glFinish();
                // A multisampled buffer is resolved by the swap before it can be read.
                d.swapBuffers();
                // The reader keeps the alpha channel and turns the rows into AWT's top-down order.
                result[0] = new AWTGLReadBufferUtil(profile, true).readPixelsToBufferedImage(gl, true);
                glContext = null;
            }
        });
        // Automatic swapping is off so that the explicit swap inside display happens before the
        // read, not after the callback returns.
        drawable.setAutoSwapBufferMode(false);
        try {
            drawable.display();
        } finally {
            // The drawable is destroyed even when drawing throws, freeing its offscreen buffers.
            drawable.destroy();
        }
        // Labels are drawn with Java2D onto the read image, after OpenGL has finished.
        Graphics2D g = result[0].createGraphics();
        labelRenderer.draw(g);
        g.dispose();
        return result[0];
    }

    private void setupView(GL2 gl) {
        float w = getCategoryExtent(), h = getValueAxisLength(), d = getDepth();
        gl.glMatrixMode(GL2.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glMatrixMode(GL2.GL_MODELVIEW);
        gl.glLoadIdentity();
        gl.glEnable(GL.GL_DEPTH_TEST);
        if (getChartProperties().isView2D()) {
            gl.glMatrixMode(GL2.GL_PROJECTION);
            // The box covers the chart's x and y extent exactly and the series depth with one unit
            // to spare on each side.
            gl.glOrtho(0, w, 0, h, -d - 1, d + 1);
            gl.glMatrixMode(GL2.GL_MODELVIEW);
            // The front of the first series faces the viewer.
            gl.glScalef(1, 1, -1);
            return;
        }
        // Half the diagonal of the chart box, so the box fits in the view whatever the rotation;
        // e.g. w 6, h 4, d 4.5 give sqrt(72.25) / 2 = 4.25.
        float r = (float) Math.sqrt(w * w + h * h + d * d) / 2;
        gl.glMatrixMode(GL2.GL_PROJECTION);
        gl.glOrtho(-r, r, -r, r, -2 * r, 2 * r);
        gl.glMatrixMode(GL2.GL_MODELVIEW);
        // Matrix calls apply to vertices in reverse order: the box is first centred on the origin,
        // then its z axis flipped, then turned by -30 degrees about y and tilted 20 degrees about
        // x.
        gl.glRotatef(20, 1, 0, 0);
        gl.glRotatef(-30, 0, 1, 0);
        gl.glScalef(1, 1, -1);
        gl.glTranslatef(-w / 2, -h / 2, -d / 2);
        gl.glEnable(GL2.GL_LIGHTING);
        gl.glEnable(GL2.GL_LIGHT0);
        gl.glEnable(GL2.GL_COLOR_MATERIAL);
        // Normalize rescales normals to unit length after the model-view transform, as lighting
        // needs; color material makes each glColor the lit surface color.
        gl.glEnable(GL2.GL_NORMALIZE);
        gl.glLightModelfv(GL2.GL_LIGHT_MODEL_AMBIENT, new float[] {0.5f, 0.5f, 0.5f, 1f}, 0);
    }

    private void drawSeries() {
        List<ChartRowItem> items = new ArrayList<>();
        for (int i = 0; i < model.getSeries().size(); i++) {
            // One item per series, holding that series' index.
            items.add(new ChartRowItem(List.of(i)));
        }
        Chart3DRenderer renderer = renderers.get(rendererType);
        // A renderer of this kind draws all series in one call, given the first series' color; any
        // other renderer is called once per series with its own color.
        if (renderer instanceof Abstract3DChartRenderer) {
            ((Abstract3DChartRenderer) renderer).render(model, getDataStart(), items, getSeriesColor(0));
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            renderer.renderSeries(model, i, items, getSeriesColor(i));
        }
    }

    /** Rows whose category reads as a number get it as their numeric category, others NaN. */
    public static AQChartRow row(String category, List<Object> values) {
        // "2020" becomes 2020.0; "Q1" or a null category becomes NaN, which hasNumericCategories
        // counts as non-numeric.
        double numeric;
        try {
            numeric = Double.parseDouble(category);
        } catch (NumberFormatException | NullPointerException e) {
            numeric = Double.NaN;
        }
        return new AQChartRow(category, numeric, values);
    }
}
