/*
 * A tab selection listener that calls the owner's hook for the third or fourth tab when either one
 * becomes selected.
 */
package fuck;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class TabChangeListener implements ChangeListener
				{
					final TabbedPanel owner;
					
					
											
					TabChangeListener(TabbedPanel owner)
						{
							this.owner = owner;
						}




	@Override
	public final void stateChanged(ChangeEvent event)
		{
			// Indexes start at zero. Any other tab, or -1 when no tab is selected, does nothing.
			switch(owner.tabbedPane.getSelectedIndex())
				{
					case 2:
								owner.onThirdTabSelected();
								break;
					case 3:
								owner.onFourthTabSelected();
								break;
					default:
								break;
				}

		}

}
