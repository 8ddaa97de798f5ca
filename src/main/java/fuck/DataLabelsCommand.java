package fuck;

import com.torsalor.bistudio.databindings.BILabelModelData;

/** The reset of a worksheet's data labels, holding the labels before and after. */
public class DataLabelsCommand extends UndoableCommand {
    private final BILabelModelData oldLabels;
    private final BILabelModelData newLabels;

    public DataLabelsCommand(Object owner, BILabelModelData oldLabels, BILabelModelData newLabels) {
        super(owner);
        this.oldLabels = oldLabels;
        this.newLabels = newLabels;
    }
}
