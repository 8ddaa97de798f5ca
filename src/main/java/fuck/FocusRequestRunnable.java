/*
 * Runnable that asks the IDE focus manager to force focus onto the owner panel's editor each time
 * it runs.
 */
package fuck;

import com.intellij.openapi.wm.IdeFocusManager;

final class FocusRequestRunnable implements Runnable {
   final IdeFocusManager focusManager;
   final FocusRequester owner;

   FocusRequestRunnable(FocusRequester owner, IdeFocusManager focusManager) {
      this.owner = owner;
      this.focusManager = focusManager;
   }

   @Override
   public final void run() {
      this.focusManager.requestFocus(this.owner.panel.editor, true);
   }
}
