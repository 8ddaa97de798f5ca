package fuck;

/** Another name of {@link ParameterDefinition}: the dialog its editors work for. */
public interface ParameterEditorHost extends ParameterModel {
}
