package fuck;

import java.awt.event.ActionListener;

/** The owner a toolbar's buttons report to: each click reaches it with the button's command. */
public interface ToolBarCommandHandler extends ActionListener {
}
