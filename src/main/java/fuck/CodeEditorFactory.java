package fuck;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.fileTypes.FileType;
import com.torsalor.idea.editor.sql.SqlFileType;

/**
 * Makes an empty code editor for a content type ("text/sql", "text/javascript"...), set up by the
 * editor settings of that type. SQL editors get the SQL file type; the other types have none here.
 */
public final class CodeEditorFactory {
    public static FoldingAction createEditor(String languageId) {
        FileType fileType = SyntaxFileTypes.isSql(languageId) ? SqlFileType.dialectFileType01 : null;
        EditorFactory factory = EditorFactory.getInstance();
        Editor editor = factory.createEditor(factory.createDocument(""), null, fileType, false);
        EditorConfigurator.applyEditorSettings(editor, fileType, languageId);
        return new FoldingAction(editor);
    }
}
