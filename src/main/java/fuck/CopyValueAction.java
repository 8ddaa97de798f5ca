/*
 * Popup action that copies one cell of the selected table row to the clipboard as text.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

public final class CopyValueAction extends AbstractAction {
   private JTable table;

   public CopyValueAction(JTable table) {
      super(Messages.get("CopyValueToClipboardAction.popup menu", "Copy Value to Clipboard"));
      this.table = table;
      // The enabled state is set only here, from the selection at construction time: exactly one
      // selected row.
      this.setEnabled(this.table.getSelectedRowCount() == 1);
   }

   public final void actionPerformed(ActionEvent event) {
      int selectedRow = this.table.getSelectedRow();
      String text;
      Object value;
      // Reads view column index 1 of the selected row; null values and values whose text is blank
      // are not copied.
      if ((value = this.table.getValueAt(selectedRow, 1)) != null && !StringUtil.isBlank(text = value.toString())) {
         ClipboardUtils.copyToClipboard(text);
      }

   }
}
