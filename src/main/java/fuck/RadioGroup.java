package fuck;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/** Radio buttons of which one at a time is selected. */
public class RadioGroup extends ButtonGroup {
    public RadioGroup(AbstractButton... buttons) {
        for (AbstractButton button : buttons) {
            add(button);
        }
    }
}
