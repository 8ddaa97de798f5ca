/*
 * File-chooser filter that accepts directories, so the user can still browse, and files whose
 * lowercased name ends with the Excel extension; its description text comes from the same file
 * type.
 */
package com.torsalor.bistudio;

import fuck.FileType;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class ExcelFileFilter extends FileFilter
{
    ExcelFileFilter(final ExcelExportDialog owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final boolean accept(final File file) {
        if (file.isDirectory()) {
            return true;
        }
        final String lowerCase = file.getName().toLowerCase();
        return lowerCase.endsWith(FileType.EXCEL.getExtension());
    }
    
    @Override
    public final String getDescription() {
        return FileType.EXCEL.getFileFilter();
    }
    
    final ExcelExportDialog owner;
}
