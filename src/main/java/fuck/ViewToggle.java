package fuck;

import java.util.List;

/**
 * A results view of a workspace (results, messages or text), redrawn for the open editors.
 */
public interface ViewToggle {
    String RESULT_VIEW = "RESULT_VIEW";
    String MESSAGE_VIEW = "MESSAGE_VIEW";
    String TEXT_VIEW = "TEXT_VIEW";

    void refresh(List editors);
}
