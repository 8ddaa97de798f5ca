package fuck;

import javax.swing.JPanel;

/** Builds the panel a rich tooltip shows. */
public abstract class TooltipPresenter {
    /** The panel to show, or null for no tooltip. */
    public abstract JPanel createTooltipPanel();
}
