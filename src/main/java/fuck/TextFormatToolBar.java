/*
 * A toolbar of text formatting buttons whose commands go to the ToolBarCommandHandler given at
 * construction. Bold, italic and underline are independent toggles. The three alignment toggles
 * share one ButtonGroup, so selecting one clears the others. A final button sends the
 * clear-formatting command and keeps the model ToolBarButton gives it, not a toggle model.
 */
package fuck;

import javax.swing.ButtonGroup;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;

public final class TextFormatToolBar extends ToolBarBase implements ToolBarView
	{
		/**
		 * This handler receives every button's command. It must be set before initComponents runs,
		 * because each button is built with it.
		 */
		private ToolBarCommandHandler owner;



		private ToolBarButton boldButton;
		private ToolBarButton italicButton;
		private ToolBarButton underlineButton;

		private ToolBarButton leftAlignButton;
		private ToolBarButton centerAlignButton;
		private ToolBarButton rightAlignButton;




		public TextFormatToolBar(ToolBarCommandHandler owner)
			{
				this.owner = owner;
				
				initComponents();
			}
	
	
		private void initComponents()
			{
				setBorder( new EmptyBorder(0, 0, 0, 0) );
				
				boldButton = new ToolBarButton("", IconLoader.getIcon("/app_bistudio/dashboard_text_bold.png"), "BI_TEXT_BOLD", owner, Messages.get("BITextToolBar.Text.Bold", "Bold"));
					// Swapping in a toggle model makes the button stay pressed between clicks and
					// report its selected state.
					boldButton.setModel(new JToggleButton.ToggleButtonModel());
					boldButton.setActionCommand("BI_TEXT_BOLD");
				add(boldButton);
					
				
				italicButton = new ToolBarButton("", IconLoader.getIcon("/app_bistudio/dashboard_text_italics.png"), "BI_TEXT_ITALIC", owner, Messages.get("BITextToolBar.Text.Italic", "Italic"));
					italicButton.setModel(new JToggleButton.ToggleButtonModel());
					italicButton.setActionCommand("BI_TEXT_ITALIC");
				add(italicButton);
					
				
				underlineButton = new ToolBarButton("", IconLoader.getIcon("/app_bistudio/dashboard_text_underline.png"), "BI_TEXT_UNDERLINED", owner, Messages.get("BITextToolBar.Text.Underlined", "Underlined"));
					underlineButton.setModel(new JToggleButton.ToggleButtonModel());
					underlineButton.setActionCommand("BI_TEXT_UNDERLINED");
				add(underlineButton);
					
				
				//-----------------------------------------------------------------------------------------------
				add(new JSeparator(JSeparator.VERTICAL));
				//-----------------------------------------------------------------------------------------------
				
				
				// The alignment buttons are mutually exclusive
				ButtonGroup group = new ButtonGroup();
				
				
				leftAlignButton = new ToolBarButton("", IconLoader.getIcon("/app_bistudio/dashboard_text_box_left.png"), "BI_TEXT_LEFT_ALIGN", owner, Messages.get("BITextToolBar.Text.LeftAlign", "Left"));
					// The toggle model must be installed before group.add, because ButtonGroup
					// links itself to the button's current model; a model set afterwards would not
					// be grouped.
					leftAlignButton.setModel(new JToggleButton.ToggleButtonModel());
					leftAlignButton.setActionCommand("BI_TEXT_LEFT_ALIGN");
				// The group starts with no alignment selected. Once the user picks one, one of the
				// three always stays selected.
				group.add( leftAlignButton );
				add(leftAlignButton);
					
				
				centerAlignButton = new ToolBarButton("", IconLoader.getIcon("/app_bistudio/dashboard_text_box_centre.png"), "BI_TEXT_CENTER_ALIGN", owner, Messages.get("BITextToolBar.Text.CenterAlign", "Center"));
					centerAlignButton.setModel(new JToggleButton.ToggleButtonModel());
					centerAlignButton.setActionCommand("BI_TEXT_CENTER_ALIGN");
				group.add( centerAlignButton );
				add(centerAlignButton);
					
				
				rightAlignButton = new ToolBarButton("", IconLoader.getIcon("/app_bistudio/dashboard_text_box_right.png"), "BI_TEXT_RIGHT_ALIGN", owner, Messages.get("BITextToolBar.Text.RightAlign", "Right"));
					rightAlignButton.setModel(new JToggleButton.ToggleButtonModel());
					rightAlignButton.setActionCommand("BI_TEXT_RIGHT_ALIGN");
				group.add( rightAlignButton );
				add(rightAlignButton);
					
				//-----------------------------------------------------------------------------------------------
				add(new JSeparator(JSeparator.VERTICAL));
				//-----------------------------------------------------------------------------------------------
				
				
				add( new ToolBarButton("", IconLoader.getIcon("/app_bistudio/dashboard_text_box_clear_formatting.png"), "BI_TEXT_CLEAR", owner, Messages.get("BITextToolBar.Text.Clear", "Clear Formatting")) );
			}
		
	}
