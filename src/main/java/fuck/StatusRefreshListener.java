/*
 * Forwards each refresh request to the owner controller's status view by calling refreshStatus.
 */
package fuck;

final class StatusRefreshListener implements RefreshListener {
   final StatusController owner;

   StatusRefreshListener(StatusController owner) {
      this.owner = owner;
   }

   @Override
   public final void onRefreshRequested() {
      this.owner.statusView.refreshStatus();
   }
}
