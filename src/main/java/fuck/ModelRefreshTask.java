/*
 * Runnable that shows the glyph viewer's model root in the tree panel, reading that root when it
 * runs rather than when it is created.
 */
package fuck;

final class ModelRefreshTask implements Runnable {
   final GlyphViewer glyphViewer;
   final GlyphTreePanel tree;

   ModelRefreshTask(GlyphTreePanel tree, GlyphViewer glyphViewer) {
      this.tree = tree;
      this.glyphViewer = glyphViewer;
   }

   public final void run() {
      this.tree.showModel(this.glyphViewer.getGlyphModel().getRootNode());
   }
}
