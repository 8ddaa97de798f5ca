package com.torsalor.datastudio.tools.diff;

import javax.swing.SwingConstants;

/** Label aligned to the right. */
final class RightAlignedLabel extends AlignedLabel {

    /** Creates and initializes aligned label. */
    public RightAlignedLabel() {
        super();
        // Only the horizontal alignment differs from the base label.
        setHorizontalAlignment(SwingConstants.RIGHT);
    }
}
