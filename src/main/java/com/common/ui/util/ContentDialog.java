package com.common.ui.util;

import java.awt.Window;

/**
 * {@link BaseDialog} under the name the content dialogs use: a titled content panel with OK and
 * Cancel, OK running execute.
 */
public abstract class ContentDialog extends BaseDialog {
    protected ContentDialog(Window owner, int width, int height) {
        super(owner, width, height);
    }
}
