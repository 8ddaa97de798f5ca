/*
 * A colour chooser used inside a FillStyleCombo. When its dialog returns a colour, that colour is
 * pushed to the owning combo, which then fires its colour-changed notice.
 */
package fuck;

import java.awt.Color;
import java.awt.Component;

final class FillColorChooser extends ColorChooserCombo
																															{
																																final FillStyleCombo owner;
																																	
																																	
																																	
																																FillColorChooser(FillStyleCombo owner, boolean showTransparencyCkbox, boolean showReset)
																																	{
																																		super(showTransparencyCkbox, showReset);
																																		
																																		this.owner = owner;
																																	}
																																
																																
																															@Override
																															public final Color showColorChooserDialog(Component component, String title, Color selColor)
																																	{
																																		// The dialog title is always the localized
																																		// select-colour text, and the starting colour is
																																		// this chooser's own selection, whatever title and
																																		// selColor the caller passes.
																																		Color color = super.showColorChooserDialog(component, Messages.get("FillStyleCombo.component.Select_Color", "Select color"), getSelectedColor());
																																
																																		// A null result leaves the combo untouched and fires
																																		// nothing. The result is returned either way.
																																		if( color != null )
																																			{
																																				owner.setSelectedColor(color);
																																				
																																				owner.fireColorChanged();
																																			}
																																	
																																		return color;
																																	}
																															
																															};
