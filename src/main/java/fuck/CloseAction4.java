/*
 * A named action that closes the window it was built for when it fires.
 */
package fuck;

final class CloseAction4 extends NamedAction
{
	final ClosableWindow owner;
	
	CloseAction4(ClosableWindow target, String name)
		{
			super(name);
			
			owner = target;
		}


	@Override
	public final void action()
		{
			owner.close();
		}
	
	
}
