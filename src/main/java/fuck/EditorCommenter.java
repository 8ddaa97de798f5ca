/*
 * Supplies comment delimiters to the IntelliJ commenting support. The line prefix comes from the
 * active editor's document, the block delimiters are fixed, and there are no nested-block forms.
 */
package fuck;

import com.intellij.lang.Commenter;
import com.intellij.openapi.editor.Editor;

import org.jetbrains.annotations.Nullable;

public final class EditorCommenter implements Commenter
{
    public static final EditorCommenter INSTANCE = new EditorCommenter();

    @Nullable
    public final String getLineCommentPrefix()
    {
        // When an editor is active, its document's LINE_COMMENT_PREFIX user data is returned even
        // if that data is null; only with no active editor does it fall back to //.
        Editor editor = FileLookup.getActiveEditor();

        if (editor != null)
        {
            return editor.getDocument().getUserData(EditorDataKeys.LINE_COMMENT_PREFIX);
        }

        return "//";
    }

    @Nullable
    public final String getBlockCommentPrefix()
    {
        return "/*";
    }

    @Nullable
    public final String getBlockCommentSuffix()
    {
        return "*/";
    }

    @Nullable
    public final String getCommentedBlockCommentPrefix()
    {
        return null;
    }

    @Nullable
    public final String getCommentedBlockCommentSuffix()
    {
        return null;
    }
}
