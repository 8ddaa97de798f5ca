package fuck;

import com.jidesoft.dialog.StandardDialog;

/** A dialog that tells its caller how it was closed (StandardDialog's dialog result). */
public abstract class ResultDialog extends StandardDialog {
}
