/*
 * Supplies a new PlainTextSyntaxHighlighter for each request, ignoring project and file, and
 * builds a plain text lexer from one PlainTextTokenParser wrapped in the platform's
 * AbstractCustomLexer.
 */
package fuck;

import com.intellij.ide.highlighter.custom.AbstractCustomLexer;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PlainTextSyntaxHighlighterFactory extends SyntaxHighlighterFactory {
    @NotNull
    public SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile) {
        return new PlainTextSyntaxHighlighter(this);
    }

    public static Lexer createPlainTextLexer() {
        // The custom lexer takes a list of token parsers; this one holds only the plain text
        // parser.
        final List lexers = new ArrayList();
        lexers.add(new PlainTextTokenParser());
        return new AbstractCustomLexer(lexers);
    }
}
