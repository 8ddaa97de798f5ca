/*
 * Handles item events from the sheet-scope radio buttons. It reads the SheetScope stored as a
 * client property on the source button, records it in the owner's options, then calls the owner
 * method for that scope.
 */
package fuck;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

final class SheetScopeListener implements ItemListener {
   final OptionsPanel owner;

   SheetScopeListener(OptionsPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void itemStateChanged(ItemEvent e) {
      SheetScope scope = (SheetScope)((JRadioButton)e.getSource()).getClientProperty(SheetScope.class);
      switch(scope) {
      case AllSheets:
         this.owner.options.setScope(scope);
         this.owner.useAllSheets();
         break;
      case ActiveSheet:
         this.owner.options.setScope(scope);
         this.owner.useActiveSheet();
         break;
      case SelectedSheets:
         this.owner.options.setScope(scope);
         this.owner.useSelectedSheets();
      }

   }
}
