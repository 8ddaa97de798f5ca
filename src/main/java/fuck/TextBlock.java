/*
 * Mutable holder for a block of text runs with its width, height, descent and alignment.
 */
package fuck;

import java.util.ArrayList;

public final class TextBlock {
   public ArrayList<TextRun> children;
   public float width;
   public float height;
   public float descent;
   public int alignment;
}
