/*
 * Filters a file chooser's list to folders, kept so the user can move between them, and files
 * ending in the TEXT extension.
 */
package com.torsalor.bistudio;

import fuck.FileType;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Accepts folders and TEXT files. */
final class TextFileFilter extends FileFilter {
    final CsvExportDialog owner;

    TextFileFilter(CsvExportDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File file) {
        // Only the file name is lowercased before the check, so an upper-case ending matches as
        // well.
        return file.isDirectory() || file.getName().toLowerCase().endsWith(FileType.TEXT.getExtension());
    }

    @Override
    public String getDescription() {
        return FileType.TEXT.getFileFilter();
    }
}
