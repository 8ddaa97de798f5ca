/*
 * Table cell renderer that draws each cell through the table's String renderer and greys the text
 * of any cell whose value matches highlightValue.
 */
package fuck;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;

public final class HighlightCellRenderer extends DefaultTableCellRenderer {
   String highlightValue;
   final WorksheetSelectPanel owner;

   public HighlightCellRenderer(WorksheetSelectPanel owner, String highlightValue) {
      this.owner = owner;
      this.highlightValue = highlightValue;
   }

   @Override
   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      JLabel rendererComponent = (JLabel)table.getDefaultRenderer(String.class).getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      JLabel label = rendererComponent;
      Object foreground;
      // The match is on the toString of the table's value. A new JTextField supplies the look and
      // feel's disabled text colour, while other cells get the selection or normal foreground.
      if(table.getValueAt(row, column).toString().equals(this.highlightValue)) {
         foreground = (new JTextField()).getDisabledTextColor();
      } else {
         foreground = isSelected?table.getSelectionForeground():table.getForeground();
      }

      label.setForeground((Color)foreground);
      return rendererComponent;
   }
}
