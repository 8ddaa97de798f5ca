/*
 * A named action that refreshes the view it was built for when it fires.
 */
package fuck;

final class RefreshAction2 extends NamedAction
{
	final RefreshableView owner;
	
	RefreshAction2(RefreshableView target, String name)
		{
			super(name);
			
			owner = target;
		}


	@Override
	public final void action()
		{
			owner.refresh();
		}
		
		
}
