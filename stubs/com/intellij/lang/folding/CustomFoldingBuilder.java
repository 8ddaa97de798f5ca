/*
 * Stand-in for the IntelliJ platform's com.intellij.lang.folding.CustomFoldingBuilder (not served):
 * a folding builder whose language part the subclass gives.
 */
package com.intellij.lang.folding;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomFoldingBuilder {
    public final FoldingDescriptor[] buildFoldRegions(PsiElement root, Document document, boolean quick) {
        List<FoldingDescriptor> descriptors = new ArrayList<>();
        // Gathers only the subclass's regions; the platform's builder also adds custom regions
        // marked in comments by region and endregion.
        buildLanguageFoldRegions(descriptors, root, document, quick);
        return descriptors.toArray(new FoldingDescriptor[0]);
    }

    public final String getPlaceholderText(ASTNode node, TextRange range) {
        return getLanguagePlaceholderText(node, range);
    }

    public final boolean isCollapsedByDefault(ASTNode node) {
        return isRegionCollapsedByDefault(node);
    }

    protected abstract void buildLanguageFoldRegions(List<FoldingDescriptor> descriptors, PsiElement root,
            Document document, boolean quick);

    protected abstract String getLanguagePlaceholderText(ASTNode node, TextRange range);

    protected abstract boolean isRegionCollapsedByDefault(ASTNode node);
}
