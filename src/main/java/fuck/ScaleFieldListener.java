/*
 * On each text change, parses the owner's scale field, stores that scale, then refreshes the
 * owner.
 */
package fuck;

final class ScaleFieldListener extends DocumentChangeAdapter {	
	final ScaleEditor owner;
	
	ScaleFieldListener(ScaleEditor owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onTextChanged()
	{
		owner.setScale(ScaleEditor.parseScale(owner.scaleField.getText()));
		owner.refresh();
	}
}
