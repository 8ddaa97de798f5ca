package com.torsalor.datastudio.tools.diff;

import javax.swing.JLabel;

/**
 * A label of the compare's forms, placed by its alignment.
 */
class AlignedLabel extends JLabel
{
    AlignedLabel()
    {
        super();
    }
}
