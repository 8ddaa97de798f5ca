/*
 * Stand-in for the IntelliJ platform's com.intellij.psi.PsiFileFactory (not served): builds the tree
 * of a text of a keyword-table file type. Its tokens come from the type's lexer; a run of tokens
 * up to ";" (or the text's end) is one PsiStatement, and the comments and whitespace between
 * statements stand at the top level.
 */
package com.intellij.psi;

import com.intellij.ide.highlighter.custom.CustomFileTypeLexer;
import com.intellij.ide.highlighter.custom.PsiStatement;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.impl.CustomSyntaxTableFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.tree.PsiCommentImpl;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

public class PsiFileFactory {
    private static final PsiFileFactory INSTANCE = new PsiFileFactory();

    public static PsiFileFactory getInstance(Project project) {
        return INSTANCE;
    }

    public PsiFile createFileFromText(String name, FileType fileType, CharSequence text) {
        PsiFileImpl file = new PsiFileImpl(fileType, text);
        Lexer lexer = new CustomFileTypeLexer(((CustomSyntaxTableFileType) fileType).getSyntaxTable());
        List<PsiElementBase> pending = new ArrayList<>();
        int statementStart = -1;
        int statementEnd = -1;
        for (lexer.start(text); lexer.getTokenType() != null; lexer.advance()) {
            IElementType type = lexer.getTokenType();
            TextRange range = new TextRange(lexer.getTokenStart(), lexer.getTokenEnd());
            boolean comment = type == CustomHighlighterTokenType.LINE_COMMENT || type == CustomHighlighterTokenType.MULTI_LINE_COMMENT;
            PsiElementBase token = comment ? new PsiCommentImpl(type, text, range) : new PsiElementBase(type, text, range);
            if (!comment && type != CustomHighlighterTokenType.WHITESPACE) {
                if (statementStart < 0) {
                    statementStart = pending.size();
                }
                statementEnd = pending.size();
            }
            pending.add(token);
            if (statementStart >= 0 && ";".equals(range.substring(text.toString()))) {
                flush(file, text, pending, statementStart, statementEnd);
                pending.clear();
                statementStart = -1;
            }
        }
        if (statementStart >= 0) {
            flush(file, text, pending, statementStart, statementEnd);
        } else {
            for (PsiElementBase token : pending) file.addChild(token);
        }
        return file;
    }

    /** Adds the tokens before the statement, the statement of tokens [start, end], and those after. */
    private static void flush(PsiFileImpl file, CharSequence text, List<PsiElementBase> tokens, int start, int end) {
        for (int i = 0; i < start; i++) file.addChild(tokens.get(i));
        PsiStatement statement = new PsiStatement(text, new TextRange(tokens.get(start).getTextRange().getStartOffset(),
                tokens.get(end).getTextRange().getEndOffset()));
        for (int i = start; i <= end; i++) statement.addChild(tokens.get(i));
        file.addChild(statement);
        for (int i = end + 1; i < tokens.size(); i++) file.addChild(tokens.get(i));
    }
}
