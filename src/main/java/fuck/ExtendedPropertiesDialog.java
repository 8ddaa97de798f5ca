/*
 * Dialog for editing extended settings from an ExtendedPropertiesButton. The button's properties
 * panel is given a padded border, framed in a ConfigPanel and shown as the content. On execute,
 * the panel's comment, grid, font size and banding values are written into the source's settings
 * object, and the button gets the converted value.
 */
package fuck;

import com.common.ui.util.ContentDialog;
import com.jidesoft.swing.PartialLineBorder;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.border.EmptyBorder;

final class ExtendedPropertiesDialog extends ContentDialog {
	
	final ExtendedPropertiesButton owner;
	
	protected ExtendedPropertiesDialog(ExtendedPropertiesButton owner, JFrame frame, int width, int height) {
		
		super(frame, width, height);
		
		this.owner = owner;
		
		owner.propertiesPanel.setBorder(new EmptyBorder(2,2,5,2));
		
		// parent panel of configuration panel
		ConfigPanel panel = new ConfigPanel();
		panel.setBorder(new PartialLineBorder(Color.gray,1,2));
		panel.setCenter(owner.propertiesPanel);
		
		setContent(panel);
	}
	
	// get title
	@Override
	public final String getTitle() {
		return Messages.get("ExtendedPropertiesDialog.Title-ExtendedProperties","Extended Properties");
	}
	
	// execute, set value in extended properties button
	@Override
	public final boolean execute() {
		
		// The fields of the settings object returned by the source are overwritten below before it
		// is converted.
		final ExtendedSettings settings = owner.source.getSettings();
		
		// comment
		settings.comment = owner.propertiesPanel.readComment(owner.source);
		
		// show grid
		settings.showGrid = owner.propertiesPanel.readShowGrid(false);
	
		// default font size
		settings.defaultFontSize = owner.propertiesPanel.readDefaultFontSize(false);
		
		// dimension axis 2 in banding direction
		settings.dimensionAxis2Banding = owner.propertiesPanel.readDimensionAxis2Banding(false);
		
		// The edited settings reach the button only through this converted value.
		owner.setValue(settings.toValue());
		
		// Returns true unconditionally once the values have been stored.
		return true;
	}
}
