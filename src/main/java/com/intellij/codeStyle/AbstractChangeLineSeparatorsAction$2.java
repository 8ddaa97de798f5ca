/*
 * File filter that answers true only for a file that is neither the stored project directory
 * itself nor ignored by the file type registry.
 */
package com.intellij.codeStyle;

import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.containers.Convertor;

final class AbstractChangeLineSeparatorsAction$2 implements Convertor<VirtualFile, Boolean> {
    final VirtualFile projectVirtualDirectory;
    final FileTypeRegistry fileTypeManager;
    final AbstractChangeLineSeparatorsAction action;

    AbstractChangeLineSeparatorsAction$2(AbstractChangeLineSeparatorsAction action, VirtualFile file, FileTypeRegistry registry) {
        this.action = action;
        this.projectVirtualDirectory = file;
        this.fileTypeManager = registry;
    }

    @Override
    public final Boolean convert(VirtualFile file) {
        // Example: the project directory yields false even when it is not ignored, while a
        // non-ignored file below it yields true.
        return !file.equals(this.projectVirtualDirectory) && !this.fileTypeManager.isFileIgnored(file);
    }
}
