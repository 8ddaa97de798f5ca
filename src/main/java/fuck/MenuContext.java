package fuck;

import java.awt.event.ActionListener;

/** Where the items of a popup menu send their commands (the program's ActionHandler). */
public interface MenuContext extends ActionListener {
}
