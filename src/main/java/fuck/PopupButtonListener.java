package fuck;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Popup button opening listener.
 * 
 * When user clicks the arrow button of {@link ChoiceControl} - it shows the menu popup.
 */
final class PopupButtonListener implements ActionListener
{
    /**
     * Associated choice control
     */
    final ChoiceControl owner;
    /**
     * Choice control arrow button
     */
    final ArrowButton anchor;
    
    /**
     * Create popup listener for specific choice control and button.
     * 
     * @param owner Combine choice
     * @param button Popup button
     */
    PopupButtonListener(ChoiceControl owner, ArrowButton button)
    {
        this.owner = owner;
        this.anchor = button;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        // The popup opens left-aligned with the arrow button, directly below its bottom edge. The
        // position is passed relative to the invoker.
        owner.popup.show(owner.invoker, anchor.getX(), anchor.getY() + anchor.getHeight());
    }
}
