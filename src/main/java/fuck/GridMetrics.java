/*
 * Computes cell, padded and total pixel sizes for a layout of one or more panes from
 * PaneLayoutSettings. One constructor starts from a single pane's size and widens the cell when it
 * spans all panes; the other starts from the cell size and divides it back to a single pane's base
 * size. Both finish in computeSizes, which can rescale one axis.
 */
package fuck;

public final class GridMetrics {
   public int cellWidth;
   public int cellHeight;
   public int gap = 0;
   public int baseWidth;
   public int baseHeight;
   public int paddedWidth;
   public int paddedHeight;
   public int totalWidth;
   public int totalHeight;
   public int paneCount;

   public GridMetrics(PaneLayoutSettings settings, int width, int height, int gap) {
      this.gap = gap;
      this.baseWidth = width;
      this.baseHeight = height;
      this.paneCount = Math.max(1, settings.getPaneCount());
      // Example: spanning in the vertical setting with 3 panes of width 100 and gap 5 gives a
      // cellWidth of 100 * 3 + 5 = 305; the gap is added once.
      this.cellWidth = settings.isCellSpanning() && settings.isVertical() && this.paneCount >= 2 ? width * this.paneCount + gap : width;
      this.cellHeight = settings.isCellSpanning() && !settings.isVertical() && this.paneCount >= 2 ? height * this.paneCount + gap : height;
      this.computeSizes(settings);
   }

   public GridMetrics(PaneLayoutSettings settings, int width, int height) {
      this.paneCount = Math.max(1, settings.getPaneCount());
      this.cellWidth = width;
      this.cellHeight = height;
      // Reverses the other constructor with integer division and a gap of 0: a 305-wide spanning
      // cell over 3 panes gives a baseWidth of 101.
      this.baseWidth = settings.isCellSpanning() && settings.isVertical() && this.paneCount >= 2 ? width / this.paneCount : width;
      this.baseHeight = settings.isCellSpanning() && !settings.isVertical() && this.paneCount >= 2 ? height / this.paneCount : height;
      this.computeSizes(settings);
   }

   private void computeSizes(PaneLayoutSettings settings) {
      boolean padded = settings.isPaddingForced() || settings.isPaddingEnabled() && settings.isPaddingApplicable();
      this.paddedWidth = !settings.isCellSpanning() && settings.isVertical() && this.paneCount >= 2 && padded ? this.cellWidth * this.paneCount + this.gap : this.cellWidth;
      this.paddedHeight = !settings.isCellSpanning() && !settings.isVertical() && this.paneCount >= 2 && padded ? this.cellHeight * this.paneCount + this.gap : this.cellHeight;
      this.totalWidth = settings.isCellSpanning() || !settings.isVertical() || this.paneCount < 2 ? this.cellWidth : this.cellWidth * this.paneCount + this.gap;
      this.totalHeight = settings.isCellSpanning() || settings.isVertical() || this.paneCount < 2 ? this.cellHeight : this.cellHeight * this.paneCount + this.gap;
      // Only one axis is rescaled, height if the scale axis affects height and otherwise width:
      // the scaled base size times paneCount on the stacking axis, plus the total modulo
      // paneCount, so a total of 305 over 3 panes adds 2.
      if (settings.isScaled() && this.paneCount != 0) {
         if (settings.getScaleAxis().affectsHeight()) {
            int factor = !settings.isVertical() && this.paneCount > 1 ? this.paneCount : 1;
            this.totalHeight = settings.getScale().scale(this.baseHeight) * factor + this.totalHeight % this.paneCount;
            return;
         }

         int factor = settings.isVertical() && this.paneCount > 1 ? this.paneCount : 1;
         this.totalWidth = settings.getScale().scale(this.baseWidth) * factor + this.totalWidth % this.paneCount;
      }

   }
}
