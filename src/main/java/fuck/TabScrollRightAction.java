/*
 * An action that scrolls the tab strip right by one viewport width, stops at the end of the tab
 * panel, and then updates the scroll buttons.
 */
package fuck;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class TabScrollRightAction extends AbstractAction 
						{
							final ScrollableTabPane owner;
								
								
							TabScrollRightAction(ScrollableTabPane owner)
								{
								
									super();

									this.owner = owner;
			
									putValue(SHORT_DESCRIPTION, ScrollableTabPane.SCROLL_RIGHT_TEXT);
								}
	
	
						/**
						 * Invoked when an action occurs.
						 */
						@Override
						public final void actionPerformed(ActionEvent e) 
							{
								Point scrollPos = owner._tabScroller.viewport.getViewPosition();
					
								int vpWidth = owner._tabScroller.viewport.getVisibleRect().width;
								
								int downderWidth = owner._tabScroller.tabPanel.getWidth();
			
								scrollPos.x += vpWidth;
								

								// This clamp keeps the right edge of the view at the end of the
								// tab panel. Example: with a viewport 200 wide and a panel 500
								// wide, position 250 moves to 450; that exceeds 300, so it is cut
								// back to 300.
								if (scrollPos.x > downderWidth - vpWidth)
									{
										scrollPos.x = downderWidth - vpWidth;
										
										owner._tabScroller.viewport.setViewPosition(scrollPos);
										
										owner.updateScrollButtons();
									}
								else
									{
										owner._tabScroller.viewport.setViewPosition(scrollPos);
										
										owner.updateScrollButtons();
									}
							}

		};
