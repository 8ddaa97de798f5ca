/*
 * A radio button that passes itself to DialogUtils.configure right after construction, whether or
 * not it starts selected.
 */
package fuck;

import javax.swing.JRadioButton;

public final class DialogRadioButton extends JRadioButton
	{
		public DialogRadioButton(String text, boolean selected)
			{
				super(text, selected);
				
				DialogUtils.configure(this);
			}
	
	
		public DialogRadioButton(String text)
			{
				super(text);
				
				DialogUtils.configure(this);
			}
	
	}
