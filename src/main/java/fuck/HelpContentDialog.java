package fuck;

import java.awt.Component;

import javax.swing.border.Border;

/**
 * A dialog that lays its content out above its buttons and help button, and names its help topic
 * (the combined field dialog's ContentDialog; that name is the content dialog class of the exports).
 */
public interface HelpContentDialog extends HelpProvider {
    void setContent(Component content, Border border, int gap, Object... buttons);

    HelpTopic getDefaultHelp();

    String getTitle();
}
