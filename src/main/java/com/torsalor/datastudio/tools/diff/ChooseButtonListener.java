package com.torsalor.datastudio.tools.diff;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the chooser of a DirectoryChooserPanel, starting at its path, or at its peer's when it
 * has none yet.
 */
final class ChooseButtonListener implements ActionListener {
    final DirectoryChooserPanel owner;

    ChooseButtonListener(DirectoryChooserPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String path = owner.getDirName();
        if (path.isEmpty() && owner.peer != null) {
            path = owner.peer.getDirName();
        }
        owner.chooseDirectory(path);
    }
}
