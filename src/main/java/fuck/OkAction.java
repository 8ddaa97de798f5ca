/*
 * Named action whose action method forwards to the dialog's onOk.
 */
package fuck;

final class OkAction extends NamedAction {
   final OkCancelDialog dialog;

   OkAction(OkCancelDialog dialog, String name) {
      super(name);
      this.dialog = dialog;
   }

   @Override
   public final void action() {
      this.dialog.onOk();
   }
}
