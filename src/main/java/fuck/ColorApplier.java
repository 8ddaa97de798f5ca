/*
 * Adapts the generic two-argument editor callback to a colour change: call casts its arguments to
 * a String and an Editor, then applies the stored colour and the vector and enabled flags through
 * EditorIndentUtil.
 */
package fuck;

import com.intellij.openapi.editor.Editor;

import java.awt.Color;

final class ColorApplier implements EditorCallback
{
	final Color color;
	final boolean vector;
	final boolean enabled;

	ColorApplier(final Color aColor, boolean aVector, boolean anEnabled)
	{
		super();
		color = aColor;
		vector = aVector;
		enabled = anEnabled;
	}

	public final void apply(final String query, final Editor anEditor)
	{
		EditorIndentUtil.applyColor(anEditor, color, vector, enabled);
	}

	@Override
	public final void call(Object name, Object editor)
	{
		apply((String) name, (Editor) editor);
	}
}
