package fuck;

import java.awt.Component;

/**
 * What a script dialog's buildResult gives: resultType 1 a script, 0 no change (message), 2 an
 * input to correct (message, with the control to focus); line is the script line to show first.
 */
public class ModelSource {
    public int resultType;
    public String message;
    public String script;
    public int line;
    public Component focusComponent;
}
