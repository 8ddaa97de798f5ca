package com.common.ui.util;

import java.awt.Window;

/**
 * {@link fuck.BaseDialog} for the dialogs that give their title through getTitle.
 */
public abstract class BaseDialog extends fuck.BaseDialog {
    protected BaseDialog(Window owner, int width, int height) {
        super(owner, null, width, height);
    }

    @Override
    public void addNotify() {
        super.addNotify();
        setTitle(getTitle());
    }
}
