/*
 * Renders every list cell from the current color of a FillColorModel rather than from the cell's
 * own value. The model's opacity is applied to that color, and the color is named by matching its
 * RGB against a ColorPalette's possible colors. It is then shown as text next to a ColorIcon. A
 * null color reads as Automatic or None depending on the flag, and a disabled host component shows
 * a blank cell. A ColorChangeHandler is registered on the model at construction.
 */
package fuck;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public final class ColorListCellRenderer extends DefaultListCellRenderer {
   private static final String noneLabel = Messages.get("DefaultFillColorRenderer.None", "None");
   private static final String automaticLabel = Messages.get("DefaultFillColorRenderer.Automatic", "Automatic");
   /**
    * Parallel lists: colorName uses one index for both, so the name at position i in colorNames
    * belongs to the color at position i in colors.
    */
   private final ArrayList<Color> colors;
   private final ArrayList<String> colorNames;
   Component component;
   private FillColorModel colorSource;
   private ColorPalette colorPalette;
   private boolean automaticAllowed;

   public ColorListCellRenderer(Component compo, FillColorModel colorSource, boolean automaticAllowed) {
      this.colorSource = colorSource;
      this.component = compo;
      this.colorPalette = new ColorPalette();
      this.colors = new ArrayList(Arrays.asList(this.colorPalette.getPossibleColors()));
      this.colorNames = new ArrayList(Arrays.asList(this.colorPalette.getPossibleColorsName()));
      this.automaticAllowed = automaticAllowed;
      colorSource.addColorListener(new ColorChangeHandler(this));
   }

   public final Color withOpacity(Color color, float opacity) {
      if (color != null) {
         float[] rgb = color.getComponents((float[])null);
         return new Color(rgb[0], rgb[1], rgb[2], opacity);
      } else {
         return null;
      }
   }

   /**
    * Returns the name of the first palette color with equal red, green and blue, ignoring alpha.
    * When nothing matches, it returns the components as text, e.g. a color of 12, 34, 56 gives
    * "12,34,56".
    */
   public final String colorName(Color color) {
      String name = color.getRed() + "," + color.getGreen() + "," + color.getBlue();
      int index = 0;
      int founded = -1;

      for(Color c1 : this.colors) {
         if (c1.getRed() == color.getRed() && c1.getGreen() == color.getGreen() && c1.getBlue() == color.getBlue()) {
            founded = index;
            break;
         }

         ++index;
      }

      if (founded >= 0) {
         name = this.colorNames.get(index);
      }

      return name;
   }

   public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      Color color = this.withOpacity(this.colorSource.getColor(), this.colorSource.getOpacity());
      String text = color == null ? (this.automaticAllowed ? automaticLabel : noneLabel) : this.colorName(color);
      // A disabled component gets a single space rather than empty text, and no icon.
      if (this.component.isEnabled()) {
         super.setText(text);
         super.setIcon(color == null ? null : new ColorIcon(color, 11));
      } else {
         super.setText(" ");
         super.setIcon(null);
      }

      return this;
   }
}
