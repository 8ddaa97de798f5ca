/*
 * The OK, Cancel, Apply and Close labels, each looked up once through Messages when the class is
 * initialized.
 */
package fuck;

/** The labels of the dialogs' common buttons. */
public class ButtonLabels {
    public static final String OK = Messages.get("ButtonLabels.OK", "OK");
    public static final String CANCEL = Messages.get("ButtonLabels.Cancel", "Cancel");
    public static final String APPLY = Messages.get("ButtonLabels.Apply", "Apply");
    public static final String CLOSE = Messages.get("ButtonLabels.Close", "Close");
}
