/*
 * File chooser filter for the CSV export dialog: folders always pass, so the user can browse, and
 * files pass when their lowercased name ends with the CSV extension.
 */
package com.torsalor.bistudio;

import fuck.FileType;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Accepts folders and CSV files. */
final class CsvFileFilter extends FileFilter {
    final CsvExportDialog owner;

    CsvFileFilter(CsvExportDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith(FileType.CSV.getExtension());
    }

    @Override
    public String getDescription() {
        // The text the chooser shows for this filter.
        return FileType.CSV.getFileFilter();
    }
}
