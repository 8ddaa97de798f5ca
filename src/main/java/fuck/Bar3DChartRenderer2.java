/*
 * Draws one series of a 3D bar chart with OpenGL. renderSeries runs drawBars twice: first the
 * shapes, then the value labels. For each row in the visible data window and each column of the
 * series, it takes x from the numeric category value or the row index, a y base from the value
 * axis and z from the series index. It then moves there and draws a box, cylinder, cone or pyramid
 * according to the column type. When display lists are on, the shape pass is recorded once into
 * displayList and replayed on later calls, with listCompiled and the lazily made quadric kept
 * between calls.
 */
package fuck;

import com.torsalor.openapi.chart.AQChartModel;
import com.torsalor.openapi.chart.AQChartRow;
import com.jogamp.opengl.GL;
import com.jogamp.opengl.glu.GLU;
import com.jogamp.opengl.glu.GLUquadric;

import java.awt.Color;
import java.util.List;

public final class Bar3DChartRenderer2 extends Chart3DRenderer {
   /**
    * Set only after glEndList, and nothing here sets it back to false, so once it is true with
    * display lists on, each shape pass just replays displayList.
    */
   private boolean listCompiled;
   private int displayList;
   /**
    * Created on the first drawBars call and reused for every cylinder and cone after that.
    */
   private GLUquadric quadric;

   public Bar3DChartRenderer2(Chart3DContext context) {
      super(context);
      this.listCompiled = false;
      this.displayList = 0;
      this.quadric = null;
   }

   public final int getType() {
      return 18;
   }

   // Bars are drawn in the first pass, data labels in the second
   @Override
   public final void renderSeries(AQChartModel model, int seriesIndex, List<ChartRowItem> items, Color color) {
      this.drawBars(false, model, seriesIndex, items, color);
      this.drawBars(true, model, seriesIndex, items, color);
   }

   /**
    * labels picks the pass: false draws shapes inside a picking name per column and row, true
    * draws only the data labels. If the series has no columns or the model is null, no geometry is
    * built.
    */
   private void drawBars(boolean labels, AQChartModel model, int seriesIndex, List<ChartRowItem> items, Color color) {
      GlContextHolder glContext = this.getGlContext();
      GL gl = glContext.getGL();
      GLU glu = glContext.getGLU();
      // items is indexed by seriesIndex, so seriesIndex must be a valid index into it.
      ChartRowItem item = items.get(seriesIndex);
      List columns = item.getColumnIndexes();
      if (this.quadric == null) {
         this.quadric = this.createQuadric();
         glu.gluQuadricNormals(this.quadric, 100000);
      }

      // With display lists enabled the geometry is compiled once and replayed afterwards
      if (columns.size() > 0 && model != null && (labels || !this.listCompiled || !this.useDisplayLists())) {
         // A list id is made only on a shape pass that compiles, which with display lists on
         // happens only while listCompiled is false.
         if (!labels && this.useDisplayLists()) {
            this.displayList = gl.getGL2().glGenLists(1);
            gl.getGL2().glNewList(this.displayList, 4864);
         }

         gl.getGL2().glPushName(1000);
         gl.getGL2().glPushMatrix();
         int dataSize = this.context.getDataSize();
         int dataStart = this.context.getDataStart();
         int columnCount = columns.size();
         BarChartOptions options = this.context.getOptions();
         boolean reverse = options.isReverseValueAxis();
         float categorySpacing = options.getCategorySpacing();
         float categoryWidth = this.context.getCategoryWidth();
         float seriesDepth = this.context.getSeriesDepth(items);
         float seriesSpacing = this.context.getOptions().getSeriesSpacing();
         LabelRenderer labelRenderer = this.context.getLabelRenderer();
         boolean numericCategories = options.isNumericCategoryAxis() && this.context.isNumericScale();
         // Example: categoryWidth 1.2 shared by 3 columns gives 0.4. On a numeric axis with a
         // minimum separation of 0.5, it gives 0.5 * 1.2 / 3 = 0.2.
         float barWidth = categoryWidth / (float)columnCount;
         if (numericCategories) {
            barWidth = (float)model.getCategoryAxisMinSeparation() * categoryWidth / (float)columnCount;
         }

         // columnCount is above zero here, so the radius is always half the unscaled per-column
         // width and ignores numeric-axis scaling. Example: 1.2 / 3 * 0.5 = 0.2.
         float radius = columnCount > 0 ? categoryWidth / (float)columnCount : barWidth;
         radius *= 0.5F;
         if (dataSize > 0) {
            // Each series gets its own depth slot plus spacing. Example: seriesIndex 2, depth 1,
            // spacing 0.5 gives 2 + 2.5 * 0.5 * 1 = 3.25.
            float z = (float)seriesIndex * seriesDepth + ((float)seriesIndex + 0.5F) * seriesSpacing * seriesDepth;

            for(int row = 0; row < dataSize; ++row) {
               // Rows past the model's end are skipped, so dataStart + dataSize may run beyond
               // getRowCount.
               if (row + dataStart < model.getRowCount()) {
                  List rowValues = model.getRowValues(row + dataStart);
                  AQChartRow chartRow = model.getRow(row + dataStart);

                  for(int c = 0; c < columnCount; ++c) {
                     int column = ((Integer)columns.get(c)).intValue();
                     Color columnColor = this.context.getSeriesColor(column);
                     float[] fill = getFillColor(columnColor);
                     float[] edge = getEdgeColor(columnColor);
                     float valueScale = this.context.getValueScale(column);
                     float y = reverse ? this.context.getValueAxisLength() - this.context.getValueBase(column) : this.context.getValueBase(column);
                     Number value;
                     // A null value draws no shape and no label for that cell.
                     if ((value = (Number)rowValues.get(column)) != null) {
                        float height = (reverse ? -1.0F : 1.0F) * value.floatValue() * valueScale;
                        ChartColumn chartColumn;
                        int columnType = (chartColumn = ChartColumnUtils.getColumns(options).get(column)).getColumnType();
                        gl.getGL2().glPushMatrix();
                        float x;
                        if (numericCategories) {
                           x = (float)(categoryWidth * (chartRow.getCategoryNumeric() - model.getCategoryAxisMin()));
                           // This centres the group of bars on the category value. Example: 3
                           // columns, barWidth 0.2: c=0 gives shift 0.6 - 0.3 = 0.3, and c=2 gives
                           // 0.2 - 0.3 = -0.1, so x moves by -0.3 and +0.1.
                           float shift = barWidth * (float)(columnCount - c) - barWidth * ((float)columnCount * 0.5F);
                           x -= shift;
                        } else {
                           x = (float)(row + 1) * categoryWidth + ((float)row + 0.5F) * categorySpacing * categoryWidth;
                           x -= barWidth * (float)(columnCount - c);
                        }

                        gl.getGL2().glTranslatef(x, y, z);
                        if (!labels) {
                           gl.getGL2().glPushName(column);
                           gl.getGL2().glPushName(row + dataStart);
                           if (columnType == 1) {
                              // The box is drawn upward from the origin with Math.abs(height). For
                              // a negative value above a positive base, the origin first drops by
                              // the height so the box spans y+height to y.
                              if (y > 0.0F && height < 0.0F) {
                                 gl.getGL2().glTranslatef(0.0F, height, 0.0F);
                              }

                              BarShapes.drawBox(gl, fill, edge, barWidth, Math.abs(height), seriesDepth);
                           } else if (columnType == 2) {
                              // Cylinders and cones are offset by their radius along x and shifted
                              // into the series depth, because they are drawn about their own axis
                              // rather than from a corner.
                              gl.getGL2().glTranslatef(radius, 0.0F, (seriesDepth - radius) * 0.5F);
                              BarShapes.drawCylinder(gl, glu, this.quadric, fill, radius, height);
                           } else if (columnType == 3) {
                              gl.getGL2().glTranslatef(radius, 0.0F, (seriesDepth - radius) * 0.5F);
                              BarShapes.drawCone(gl, glu, this.quadric, fill, radius, height);
                           } else if (columnType == 4) {
                              BarShapes.drawPyramid(gl, fill, edge, barWidth, height, seriesDepth);
                           }

                           gl.getGL2().glPopName();
                           gl.getGL2().glPopName();
                        }

                        gl.getGL2().glPopMatrix();
                        if (labels) {
                           boolean showLabel;
                           // This is true when data labels are on for the whole chart or on just
                           // for this column.
                           if (showLabel = options.isShowDataLabels() || !options.isShowDataLabels() && options.isShowDataLabels(column)) {
                              gl.getGL2().glPushName(row + dataStart);
                              // Each label is anchored at the bar's top centre on its front face:
                              // x plus half the bar width, y plus height, z plus the series depth.
                              drawValueLabel(gl, labelRenderer, true, columnColor, value, x + barWidth * 0.5F, y + height, z + seriesDepth);
                              gl.getGL2().glPopName();
                           }
                        }
                     }
                  }
               }
            }
         }

         gl.getGL2().glPopMatrix();
         gl.getGL2().glPopName();
         if (!labels && this.useDisplayLists()) {
            gl.getGL2().glEndList();
            this.listCompiled = true;
         }
      }

      // Runs on every bar pass with display lists on, including the pass that compiled the list.
      if (!labels && this.useDisplayLists()) {
         gl.getGL2().glCallList(this.displayList);
      }

   }
}
