/*
 * Draws a model's series as one colored 3D surface: a vertex grid with a baseline row at the front
 * (z 0), one row per series at its value height, and a baseline row at the back (z = depth). The
 * grid is stitched into triangle pairs with per-vertex colors, and a value label is then drawn at
 * each data point. The vertex, index, normal and color arrays are built once and reused while
 * indices is non-null, so clearCache must run whenever data, scales or layout change. With display
 * lists enabled, the GL calls are also recorded once and replayed on later renders.
 */
package fuck;

import com.torsalor.openapi.chart.AQChartModel;
import com.torsalor.openapi.chart.AQChartProperties;
import com.torsalor.openapi.chart.AQChartRow;
import com.jogamp.opengl.GL;

import java.awt.Color;
import java.util.List;

public final class Bar3DChartRenderer extends Abstract3DChartRenderer
{
    /**
     * True once the build commands have been recorded into displayList; clearCache resets it so
     * the next render builds and records again.
     */
    private boolean compiled = false;
    /**
     * List name returned by glGenLists; it is replayed only while display lists are enabled.
     */
    private int displayList = 0;
    /**
     * Triangles as triples of vertex positions; null here is what makes render rebuild every mesh
     * array.
     */
    private int[][] indices;
    /**
     * (nSer + 2) rows of size vertices stored row by row, so grid row r, column c sits at r * size
     * + c; row 0 is the front baseline, rows 1 to nSer the series, the last row the back baseline.
     */
    private float[][] vertices;
    /**
     * Replaced by MeshUtils.computeNormals once the vertices and indices are complete.
     */
    private float[][] normals;
    /**
     * RGBA per vertex, parallel to vertices, with alpha taken from the chart opacity.
     */
    private float[][] colors;
    
    public final int getType() {
        return 2;
    }
    
    public Bar3DChartRenderer(final Chart3DCanvas chart) {
        super(chart);
    }
    
    /**
     * Nulling indices is what forces the rebuild; resetting compiled makes the next render record
     * a fresh display list from the current model and layout.
     */
    public final void clearCache() {
        this.vertices = null;
        this.indices = null;
        this.normals = null;
        this.colors = null;
        this.compiled = false;
    }
    
    /**
     * Sets the current color, then either builds the scene (recording it when display lists are
     * on) or, once compiled, only replays the list. With display lists off, geometry and labels
     * are rebuilt and drawn directly on every call.
     */
    @Override
    public final void render(final AQChartModel model, final int start, final List<ChartRowItem> items, final Color seriesColor) {
        final GlContextHolder glc = this.getGlContext();
        final GL gl = glc.getGL();
        final float alpha = this.chart.getChartProperties().getOpacity();
        final float[] rgba = new float[4];
        seriesColor.getColorComponents(rgba);
        gl.getGL2().glColor4f(rgba[0], rgba[1], rgba[2], alpha);
        // With display lists off this branch runs on every call and nothing is recorded.
        if (!this.compiled || !this.isDisplayListEnabled()) {
            if (this.isDisplayListEnabled()) {
                // glNewList starts recording the commands that follow into the freshly generated
                // list; the call at the end of render replays it.
                this.displayList = gl.getGL2().glGenLists(1);
                gl.getGL2().glNewList(this.displayList, 4864);
            }
            // Name 1000 brackets the whole chart on the selection name stack; series and row names
            // are pushed beneath it so picked labels can be identified.
            gl.getGL2().glPushName(1000);
            gl.getGL2().glPushMatrix();
            final int nSer = model.getSeries().size();
            final int size = this.chart.getDataSize();
            final int start2 = this.chart.getDataStart();
            final AQChartProperties props = this.chart.getChartProperties();
            final boolean reverse = props.isReverseValueAxis();
            final float separation = props.getCategorySpacing();
            final float catScale = this.chart.getCategoryScale();
            final boolean numericX = props.isNumericCategoryAxis() && this.chart.hasNumericCategories();
            final float valScale = this.chart.getValueScale();
            final float w = this.chart.getSeriesWidth(items);
            final float sw = props.getSeriesSpacing();
            final float h = this.chart.getDepth();
            // A reversed axis mirrors the baseline from the far end and negates values below.
            // Example: axis length 100, baseline 20 gives base 80, and value 5 at valScale 2 lands
            // at 80 - 10 = 70.
            final float base = reverse ? (this.chart.getValueAxisLength() - this.chart.getBaseline()) : this.chart.getBaseline();
            final LabelRenderer labels = this.chart.getLabelRenderer();
            if (model.getCategoryCount() > 0) {
                if (this.indices == null) {
                    // nSer + 1 strips join consecutive grid rows, each with size - 1 cells of two
                    // triangles. Example: nSer 3, size 5 gives 25 vertices and 4 * 4 * 2 = 32
                    // triangles.
                    this.vertices = new float[nSer * size + 2 * size][3];
                    this.indices = new int[(nSer - 1 + 2) * (size - 1) * 2][3];
                    this.normals = new float[(nSer - 1 + 2) * (size - 1) * 2][3];
                    this.colors = new float[nSer * size + 2 * size][4];
                    final Color firstC = this.chart.getSeriesColor(0);
                    final Color lastC = this.chart.getSeriesColor(nSer - 1);
                    for (int k = 0; k < size; ++k) {
                        if (numericX) {
                            final AQChartRow row = model.getRow(k + start2);
                            this.vertices[k][0] = (float)(catScale * (row.getCategoryNumeric() - model.getCategoryAxisMin()));
                        }
                        else {
                            // Text categories are evenly spaced with separation gaps. Example:
                            // catScale 10, separation 0.2, k 2 gives 10 * (2 + 2.5 * 0.2 + 0.5) =
                            // 30. Numeric categories are placed by their value minus the axis
                            // minimum.
                            this.vertices[k][0] = catScale * (k + (k + 0.5f) * separation + 0.5f);
                        }
                        this.vertices[k][1] = base;
                        this.vertices[k][2] = 0.0f;
                        // opp is the same column in the back baseline row.
                        final int opp = this.vertices.length - size + k;
                        this.vertices[opp][0] = this.vertices[k][0];
                        this.vertices[opp][1] = base;
                        this.vertices[opp][2] = h;
                        // The front wall takes the first series color and the back wall the last,
                        // so each blends with its neighbouring series row.
                        firstC.getColorComponents(rgba);
                        this.colors[k][0] = rgba[0];
                        this.colors[k][1] = rgba[1];
                        this.colors[k][2] = rgba[2];
                        this.colors[k][3] = alpha;
                        lastC.getColorComponents(rgba);
                        this.colors[opp][0] = rgba[0];
                        this.colors[opp][1] = rgba[1];
                        this.colors[opp][2] = rgba[2];
                        this.colors[opp][3] = alpha;
                        if (k > 0) {
                            // Strip 0 joins the front baseline to the first series row. Example:
                            // size 4, k 2 gives triangles (1, 5, 6) and (1, 6, 2).
                            int incNum = k + size;
                            int i2 = 2 * (k - 1);
                            this.indices[i2][0] = incNum - size - 1;
                            this.indices[i2][1] = incNum - 1;
                            this.indices[i2][2] = incNum;
                            this.indices[i2 + 1][0] = incNum - size - 1;
                            this.indices[i2 + 1][1] = incNum;
                            this.indices[i2 + 1][2] = incNum - size;
                            incNum = nSer * size + k + size;
                            // Strip nSer joins the last series row to the back baseline; its
                            // triangles start at 2 * nSer * (size - 1).
                            i2 = 2 * (k - 1 + nSer * (size - 1));
                            this.indices[i2][0] = incNum - size - 1;
                            this.indices[i2][1] = incNum - 1;
                            this.indices[i2][2] = incNum;
                            this.indices[i2 + 1][0] = incNum - size - 1;
                            this.indices[i2 + 1][1] = incNum;
                            this.indices[i2 + 1][2] = incNum - size;
                        }
                    }
                    for (int i = 0; i < nSer; ++i) {
                        for (int j = 0; j < size; ++j) {
                            // Only columns backed by a model row are filled; a null value counts
                            // as 0 and sits on the baseline.
                            if (j + start2 < model.getRowCount()) {
                                // Series i occupies grid row i + 1, hence the extra size.
                                final int idx = i * size + j + size;
                                final Number n = (Number)model.getRowValues(j + start2).get(i);
                                float val = 0.0f;
                                if (n != null) {
                                    val = (reverse ? -1 : 1) * n.floatValue();
                                }
                                final AQChartRow row2 = model.getRow(j + start2);
                                if (numericX) {
                                    this.vertices[idx][0] = (float)(catScale * (row2.getCategoryNumeric() - model.getCategoryAxisMin()));
                                }
                                else {
                                    this.vertices[idx][0] = catScale * (j + (j + 0.5f) * separation + 0.5f);
                                }
                                this.vertices[idx][1] = val * valScale + base;
                                // Each series gets a lane of width w with gaps of sw * w. Example:
                                // w 2, sw 0.5, i 1 gives 2 + 1.5 + 1 = 4.5. The label loop repeats
                                // this formula so labels sit on their row.
                                this.vertices[idx][2] = i * w + (i + 0.5f) * sw * w + w * 0.5f;
                                this.chart.getSeriesColor(i).getColorComponents(rgba);
                                this.colors[idx][0] = rgba[0];
                                this.colors[idx][1] = rgba[1];
                                this.colors[idx][2] = rgba[2];
                                this.colors[idx][3] = alpha;
                                // Strips 1 to nSer - 1 join series i - 1 to series i; series 0 was
                                // joined to the front baseline above.
                                if (j > 0 && i > 0) {
                                    int iinc = 2 * (size - 1);
                                    // j - 1 << 1 parses as (j - 1) * 2, since subtraction binds
                                    // tighter than shift.
                                    int i3 = i * iinc + (j - 1 << 1);
                                    this.indices[i3][0] = idx - size - 1;
                                    this.indices[i3][1] = idx - 1;
                                    this.indices[i3][2] = idx;
                                    this.indices[i3 + 1][0] = idx - size - 1;
                                    this.indices[i3 + 1][1] = idx;
                                    this.indices[i3 + 1][2] = idx - size;
                                }
                            }
                        }
                    }
                    // Needs every vertex and triangle in place first, so it runs after both loops.
                    this.normals = MeshUtils.computeNormals(this.indices, this.vertices);
                }
                // Polygon mode and a capability are switched for the surface and its labels, then
                // switched again after the labels.
                gl.getGL2().glPolygonMode(1032, 6914);
                gl.getGL2().glDisable(2884);
                MeshUtils.drawMesh(gl, this.indices, this.vertices, this.normals, this.colors);
                for (int i = 0; i < nSer; ++i) {
                    gl.getGL2().glPushName(i);
                    // Labels show when they are on for the whole chart or for this series alone.
                    final boolean showValues = props.isShowDataLabels() || (!props.isShowDataLabels() && props.isShowDataLabels(i));
                    final Color color = this.chart.getSeriesColor(i);
                    for (int j2 = 0; j2 < size; ++j2) {
                        if (j2 + start2 < model.getRowCount()) {
                            final Number n2 = (Number)model.getRowValues(j2 + start2).get(i);
                            float val2 = 0.0f;
                            if (n2 != null) {
                                val2 = (reverse ? -1 : 1) * n2.floatValue() * valScale;
                            }
                            final AQChartRow row3 = model.getRow(j2 + start2);
                            final float bot = 0.0f;
                            final float y = bot + val2;
                            float left;
                            if (numericX) {
                                left = (float)(catScale * (row3.getCategoryNumeric() - model.getCategoryAxisMin()));
                            }
                            else {
                                left = catScale * (j2 + (j2 + 0.5f) * separation + 0.5f);
                            }
                            final float x = left + 0.0f;
                            final float z = 0.0f + i * w + (i + 0.5f) * sw * w + w * 0.5f;
                            if (showValues) {
                                // The row name is the absolute model row, not the column within
                                // the visible window.
                                gl.getGL2().glPushName(j2 + start2);
                                this.drawValueLabel(gl, labels, true, color, n2, x, base + y, z);
                                gl.getGL2().glPopName();
                            }
                        }
                    }
                    gl.getGL2().glPopName();
                }
                gl.getGL2().glPolygonMode(1028, 6914);
                gl.getGL2().glEnable(2884);
            }
            gl.getGL2().glPopMatrix();
            gl.getGL2().glPopName();
            // Recording ends only after the matrix and name pops, so the list stays balanced.
            if (this.isDisplayListEnabled()) {
                gl.getGL2().glEndList();
                this.compiled = true;
            }
        }
        // Right after a build this draws what was just recorded; on later calls it is the only
        // drawing done.
        if (this.isDisplayListEnabled()) {
            gl.getGL2().glCallList(this.displayList);
        }
    }
}
