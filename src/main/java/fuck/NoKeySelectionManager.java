/*
 * Returns -1 for every typed character and model, which JComboBox treats as no matching item.
 */
package fuck;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

// Disables selecting combo box items by typing
final class NoKeySelectionManager implements JComboBox.KeySelectionManager {
   final ComboBoxOwner owner;

   NoKeySelectionManager(ComboBoxOwner owner) {
      this.owner = owner;
   }

   @Override
   public final int selectionForKey(char key, ComboBoxModel model) {
      return -1;
   }
}
