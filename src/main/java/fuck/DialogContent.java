package fuck;

import java.awt.Component;

/** A dialog's content: built, laid out, titled; errors shown in it; its help topic. */
public interface DialogContent {
    void resetControls();

    void layoutComponents();

    Component getComponent();

    String getTitle();

    void setError(Exception e);

    void clearError();

    HelpTopic getDefaultHelp();
}
