/*
 * Action listener that calls execute on the owning run panel's runner each time the bound control
 * fires.
 */
package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RunActionListener implements ActionListener {
   final RunPanel owner;

   RunActionListener(RunPanel owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      this.owner.runner.execute();
   }
}
