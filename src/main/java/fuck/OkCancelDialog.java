package fuck;

import java.awt.Window;

/**
 * A dialog whose OK action (OkAction) calls onOk; BaseDialog turns that into commit and execute.
 */
public abstract class OkCancelDialog extends OkHandler {
    protected OkCancelDialog(Window owner, String title, ModalityType modality) {
        super(owner, title, modality);
    }
}
