/*
 * Background loop that sleeps the configured number of seconds and then, if refreshing is enabled,
 * queues a RefreshTask on the Swing event thread that calls back into refresh; an interrupt ends
 * the loop.
 */
package fuck;

import javax.swing.SwingUtilities;

final class RefreshLoop implements Runnable, RefreshableView {
   final RefreshSettings settings;

   RefreshLoop(RefreshSettings settings) {
      this.settings = settings;
   }

   /** The refresh task's target: the view the settings belong to. */
   @Override
   public final void refresh() {
      this.settings.view.refresh();
   }

   @Override
   public final void run() {
      boolean running = true;

      while (running) {
         try {
            // The interval and enabled flag are reread every cycle, so changes take effect from
            // the next sleep.
            Thread.sleep(this.settings.intervalSeconds * 1000);
            if (this.settings.enabled) {
               SwingUtilities.invokeLater(new RefreshTask(this));
            }
         } catch (InterruptedException e) {
            running = false;
         }
      }
   }
}
