package fuck;

/**
 * Action that selects its target each time it runs.
 */
final class SelectAction extends NamedAction {
   final Selectable target;

   SelectAction(Selectable target) {
      this.target = target;
      super();
   }

   @Override
   public final void action() {
      this.target.select();
   }
}
