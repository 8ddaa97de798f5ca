package fuck;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeListenerProxy;

/**
 * Base of the TextFormatPanel's control listeners: sends a control's value to the panel's property
 * listeners (its text attributes) under the property the control edits, as the panel's toolbar does.
 */
abstract class TextFormatPanelListener {
    final TextFormatPanel owner;
    private final String property;

    TextFormatPanelListener(TextFormatPanel owner, String property) {
        this.owner = owner;
        this.property = property;
    }

    final void fire(Object value) {
        PropertyChangeEvent event = new PropertyChangeEvent(owner, property, null, value);
        for (PropertyChangeListener listener : owner.getPropertyChangeListeners()) {
            if (!(listener instanceof PropertyChangeListenerProxy) || property.equals(((PropertyChangeListenerProxy) listener).getPropertyName())) {
                listener.propertyChange(event);
            }
        }
    }

    /** Gives the focus back to the edited text, so typing goes on in the chosen style. */
    final void focusText() {
        if (owner.getTextAttributes() != null) {
            owner.getTextAttributes().getTextPane().requestFocusInWindow();
        }
    }
}
