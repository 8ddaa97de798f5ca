/*
 * Action that calls select on the Selectable it was built with; the name is optional and is passed
 * on to NamedAction.
 */
package fuck;

final class SelectAction extends NamedAction {
   final Selectable target;

   SelectAction(Selectable target) {
      super();
      this.target = target;
   }

   SelectAction(Selectable target, String name) {
      super(name);
      this.target = target;
   }

   @Override
   public final void action() {
      this.target.select();
   }
}
