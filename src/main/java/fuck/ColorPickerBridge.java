/*
 * Forwards events from a color chooser panel to an image editor: a color change sets the image's
 * fill color from the chooser's selected color, and a value change passes the chooser's current
 * value to applyValue.
 */
package fuck;

final class ColorPickerBridge implements ColorChooserListener {
   final ColorChooserPanel colorChooser;
   final EditorImage target;

   ColorPickerBridge(EditorImage editorImage, ColorChooserPanel colorChooser) {
      this.target = editorImage;
      this.colorChooser = colorChooser;
   }

   @Override
   public final void colorChanged() {
      this.target.setFillColor(this.colorChooser.getSelectedColor());
   }

   @Override
   public final void onValueChanged() {
      this.target.applyValue(this.colorChooser.getValue());
   }
}
