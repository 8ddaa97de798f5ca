/*
 * Directory diff viewer that picks a diff element for each kind of content. Empty content goes to
 * the base viewer, a directory becomes a file element, an archive file becomes an archive element,
 * and anything else is rejected.
 */
package com.intellij.diff.tools.dir;

import com.intellij.diff.DiffContext;
import com.intellij.diff.contents.DiffContent;
import com.intellij.diff.contents.DirectoryContent;
import com.intellij.diff.contents.EmptyContent;
import com.intellij.diff.contents.FileContent;
import com.intellij.diff.requests.ContentDiffRequest;
import com.intellij.ide.diff.DiffElement;
import com.intellij.ide.diff.VirtualFileDiffElement;
import com.intellij.ide.highlighter.ArchiveFileType;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public final class PlatDirDiffViewer extends DirDiffViewer {
    public PlatDirDiffViewer(@NotNull DiffContext context, @NotNull ContentDiffRequest request) {
        super(context, request);
    }

    @Override
    @NotNull
    protected final DiffElement createDiffElement(@NotNull DiffContent content) {
        if(content instanceof EmptyContent) {
            return super.createDiffElement(content);
        } else if(content instanceof DirectoryContent) {
            return this.createVirtualFileElement(((DirectoryContent)content).getFile());
        } else if(content instanceof FileContent && content.getContentType() instanceof ArchiveFileType) {
            return new PlatDirDiffViewer$1(this, ((FileContent)content).getFile());
        } else {
            // Example: a plain text file is neither a directory nor an archive, so it throws with
            // its content class and type in the message.
            throw new IllegalArgumentException(content.getClass() + " " + content.getContentType());
        }
    }

    /**
     * Also used by file elements to create further elements of the same kind.
     */
    final VirtualFileDiffElement createVirtualFileElement(VirtualFile file) {
        return new PlatDirDiffViewer$2(this, file);
    }
}
