/*
 * Builds an HTML table, optionally wrapped in a form, from a fixed grid of cells that a script
 * fills. The grid is a flat row-major array of rowCount times columnCount FormCell slots; cellAt
 * creates a top-aligned cell the first time a position is used, and each add method appends a
 * value to that cell. toHtml then writes the optional form tag, an optional header row spanning
 * all columns, one table row per grid row with an empty td for untouched slots, an optional footer
 * row and the closing tags. Every public method first checks the script context through
 * ContextChecks.verify.
 */
package fuck;

import com.torsalor.aquacore.open.ContextChecks;
import com.torsalor.aquacore.open.ScriptContext;
import com.torsalor.openapi.form.AQForm;
import com.torsalor.openapi.form.AQFormSelector;
import com.torsalor.openapi.form.AQTextArea;

import java.util.Arrays;

public final class HtmlFormBuilder implements AQForm, HtmlRenderable {
   /**
    * Script context captured at construction and verified again at the start of every public call.
    */
   private ScriptContext context;
   private int rowCount;
   private int columnCount;
   private String style;
   /**
    * Flat row-major grid; a null slot is an untouched position and renders as an empty td.
    */
   private FormCell[] cells;
   private String action;
   private String method;
   private String name;
   private String header;
   private String headerStyle;
   private String footer;
   private String footerStyle;

   public HtmlFormBuilder(ScriptContext context, int rowCount, int columnCount) {
      ContextChecks.verify(context);
      this.context = context;
      // Both counts are checked before their product sizes the cell array, e.g. 3 rows by 4
      // columns gives 12 slots.
      ArgumentChecks.checkCount(rowCount, "rowCount");
      ArgumentChecks.checkCount(columnCount, "columnCount");
      this.rowCount = rowCount;
      this.columnCount = columnCount;
      this.cells = new FormCell[rowCount * columnCount];
   }

   @Override
   public final void setAction(String action, String method, String name) {
      ContextChecks.verify(this.context);
      this.action = action;
      this.method = method;
      this.name = name;
   }

   /**
    * Skips the context check; the public add methods verify the context first and then route here,
    * and the target cell is created on demand.
    */
   protected final void addCell(int row, int column, Object value) {
      this.cellAt(row, column).add(value);
   }

   @Override
   public final void setCellStyle(int row, int column, String style) {
      ContextChecks.verify(this.context);
      this.cellAt(row, column).setStyle(style);
   }

   @Override
   public final void clear() {
      ContextChecks.verify(this.context);
      // Nulls every slot instead of reallocating, so the grid keeps its size and later adds create
      // fresh top-aligned cells.
      Arrays.fill(this.cells, null);
   }

   @Override
   public final void clearCell(int row, int column) {
      ContextChecks.verify(this.context);
      int index = this.cellIndex(row, column);
      // Drops the whole cell, including its style and every value added to it; an out-of-range
      // position throws from cellIndex.
      this.cells[index] = null;
   }

   protected final FormCell cellAt(int row, int column) {
      int index = this.cellIndex(row, column);
      FormCell cell;
      // Creates the cell on first access with vertical alignment top, so even setting a style on
      // an empty position makes it render through FormCell rather than as a bare td.
      if ((cell = this.cells[index]) == null) {
         (cell = new FormCell()).setVAlign("top");
         this.cells[index] = cell;
      }

      return cell;
   }

   protected final int cellIndex(int row, int column) {
      // Row-major index: with 3 columns, cell (2,1) is 2 * 3 + 1 = 7. Any row or column outside the
      // grid throws.
      if (row < 0 || row >= this.rowCount || column < 0 || column >= this.columnCount) {
         throw new IllegalArgumentException(new StringBuilder("Cell at ").append(row).append("x").append(column).append(" is outside of the form boundaries.").toString());
      } else {
         return row * this.columnCount + column;
      }
   }

   @Override
   public final void add(int row, int column, Object value) {
      ContextChecks.verify(this.context);
      this.addCell(row, column, value);
   }

   @Override
   public final void addLink(int row, int column, String text, String href) {
      ContextChecks.verify(this.context);
      // HtmlLink.create takes href before text, the reverse order of this method's parameters.
      this.addCell(row, column, HtmlLink.create(href, text));
   }

   @Override
   public final void addTextField(int row, int column, String name, String value) {
      ContextChecks.verify(this.context);
      this.addCell(row, column, new FormInput("text", name, value));
   }

   @Override
   public final void addPasswordField(int row, int column, String name) {
      ContextChecks.verify(this.context);
      // Password fields are created with no initial value.
      this.addCell(row, column, new FormInput("password", name, null));
   }

   @Override
   public final void addSubmitButton(int row, int column, String name, String value) {
      ContextChecks.verify(this.context);
      this.addCell(row, column, new FormInput("submit", name, value));
   }

   @Override
   public final void addInput(int row, int column, String type, String name, String value) {
      ContextChecks.verify(this.context);
      this.addCell(row, column, new FormInput(type, name, value));
   }

   @Override
   public final void addHiddenField(String name, String value) {
      ContextChecks.verify(this.context);
      // Hidden inputs have no position of their own and are appended to cell (0,0), so they render
      // inside the first table cell next to anything else placed there.
      this.addCell(0, 0, new FormInput("hidden", name, value));
   }

   @Override
   public final AQFormSelector addSelectorField(int row, int column, String name) {
      ContextChecks.verify(this.context);
      FormSelector selector = new FormSelector(name);
      this.addCell(row, column, selector);
      // Returns the selector already placed in the cell, so the caller can keep configuring it;
      // toHtml renders whatever state it holds at that time.
      return selector;
   }

   @Override
   public final AQTextArea addTextArea(int row, int column, int rows, int columns) {
      ContextChecks.verify(this.context);
      FormTextArea textArea = new FormTextArea(rows, columns);
      this.addCell(row, column, textArea);
      return textArea;
   }

   @Override
   public final void setFooter(String footer, String style) {
      ContextChecks.verify(this.context);
      this.footer = footer;
      // A blank style is stored as null so toHtml leaves out the style attribute entirely.
      this.footerStyle = TextUtils.isBlank(style) ? null : style;
   }

   @Override
   public final void setHeader(String header, String style) {
      ContextChecks.verify(this.context);
      this.header = header;
      this.headerStyle = TextUtils.isBlank(style) ? null : style;
   }

   @Override
   public final void setStyle(String style) {
      ContextChecks.verify(this.context);
      this.style = style;
   }

   @Override
   public final String getStyle() {
      ContextChecks.verify(this.context);
      // Without an explicit style the table fills its container's width.
      return this.style == null ? "width:100%;" : this.style;
   }

   @Override
   public final String toHtml() {
      ContextChecks.verify(this.context);
      StringBuilder builder = new StringBuilder();
      // The form element is written only when setAction supplied an action; the method and name
      // attributes are each optional within it.
      if (this.action != null) {
         builder.append("<form action='").append(this.action).append("'");
         if (this.method != null) {
            builder.append(" method='").append(this.method).append("'");
         }

         if (this.name != null) {
            builder.append(" name='").append(this.name).append("'");
         }

         builder.append(" style='margin:0;'>\n");
      }

      builder.append("<table style='");
      builder.append(this.getStyle());
      builder.append("'>\n");
      if (this.header != null) {
         // The header cell spans every column, e.g. colspan=3 for a three-column grid.
         builder.append("<tr><td colspan=").append(this.columnCount);
         if (this.headerStyle != null) {
            builder.append(" style='").append(this.headerStyle).append("'");
         }

         builder.append(">").append(this.header).append("</td></tr>\n");
      }

      for (int i = 0; i < this.rowCount; i++) {
         builder.append("<tr valign='top'>\n");

         for (int j = 0; j < this.columnCount; j++) {
            FormCell cell;
            // Untouched slots still emit an empty td so each row keeps columnCount cells.
            if ((cell = this.cells[this.cellIndex(i, j)]) == null) {
               builder.append("<td></td>");
            } else {
               builder.append(cell.toHtml());
            }
         }

         builder.append("</tr>\n");
      }

      if (this.footer != null) {
         builder.append("<tr><td colspan=").append(this.columnCount);
         if (this.footerStyle != null) {
            builder.append(" style='").append(this.footerStyle).append("'");
         }

         builder.append(">").append(this.footer).append("</td></tr>\n");
      }

      builder.append("</table>\n");
      // Closes the form only if the matching opening tag was written above.
      if (this.action != null) {
         builder.append("</form>\n");
      }

      return builder.toString();
   }
}
