package com.torsalor.bistudio.filter;

/** Opens the parameter dialog for "Create a new parameter..." of the Top N size. */
final class OpenSizeEditorTask implements Runnable {
    final TopNDialog dialog;

    OpenSizeEditorTask(TopNDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.createNewParameter();
    }
}
