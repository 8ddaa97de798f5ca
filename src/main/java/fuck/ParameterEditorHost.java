package fuck;

/** Another name of {@link ParameterModel}: the dialog its editors work for. */
public interface ParameterEditorHost extends ParameterDefinition {
}
