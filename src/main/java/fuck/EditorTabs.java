/*
 * Lists every editor EditorFactory holds, as a fixed-size list over its array.
 */
package fuck;

import com.intellij.openapi.editor.EditorFactory;

import java.util.Arrays;
import java.util.List;

/**
 * The open editors.
 */
public final class EditorTabs {
    public static List getAllEditors() {
        return Arrays.asList(EditorFactory.getInstance().getAllEditors());
    }
}
