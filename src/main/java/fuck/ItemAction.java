/*
 * Named Swing action bound to one fixed item; firing it hands that same item to the owner's
 * listener through itemSelected.
 */
package fuck;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ItemAction extends AbstractAction {
	private final Item item;
	final ItemOwner owner;
	ItemAction(ItemOwner owner,String name,Item item)
	{
		super(name);
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.listener.itemSelected(item);
	}
}
