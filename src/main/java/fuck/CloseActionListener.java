/*
 * Action listener that disposes its given dialog each time the bound control fires.
 */
package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener {
   final ModalDialog ModalDialog;

   CloseActionListener(ModalDialog dialog) {
      this.ModalDialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      this.ModalDialog.dispose();
   }
}
