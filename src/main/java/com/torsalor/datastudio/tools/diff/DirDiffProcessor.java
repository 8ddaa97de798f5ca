/*
 * Feeds a directory compare pane's viewer from a fixed request chain. Every update reapplies the
 * chain's first request, and directory requests get a PlatDirDiffViewer.
 */
package com.torsalor.datastudio.tools.diff;

import com.intellij.diff.DiffContext;
import com.intellij.diff.chains.SimpleDiffRequestChain;
import com.intellij.diff.impl.DiffRequestProcessor;
import com.intellij.diff.requests.ContentDiffRequest;
import com.intellij.diff.tools.dir.DirDiffViewer;
import com.intellij.diff.tools.dir.PlatDirDiffViewer;
import com.intellij.diff.util.DiffUserDataKeysEx;
import com.intellij.openapi.project.Project;

/**
 * Shows the request of a directory compare view.
 */
final class DirDiffProcessor extends DiffRequestProcessor {
    final DirDiffPane pane;
    private final SimpleDiffRequestChain chain;

    DirDiffProcessor(DirDiffPane pane, Project project, SimpleDiffRequestChain chain) {
        super(project);
        this.pane = pane;
        this.chain = chain;
    }

    @Override
    public void updateRequest(boolean force, DiffUserDataKeysEx.ScrollToPolicy scrollToPolicy) {
        // Only index 0 is read, so later requests in the chain are not shown; the force flag and
        // the scroll policy are passed on unchanged.
        applyRequest(chain.getRequests().get(0), force, scrollToPolicy);
    }

    @Override
    protected DirDiffViewer createDirDiffViewer(DiffContext context, ContentDiffRequest request) {
        return new PlatDirDiffViewer(context, request);
    }
}
