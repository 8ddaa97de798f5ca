/*
 * Named action that, when run, calls onOk on the handler it was given at construction.
 */
package fuck;

final class OkButtonAction extends NamedAction {

	/* Properties */
	final OkHandler owner;

	/* Constructors */
	OkButtonAction(OkHandler owner, String name) {
		super(name);
		this.owner = owner;
	}

	/* Action Methods */
	@Override
	public final void action() {
		owner.onOk();
	}
}
