package fuck;

/** Another name of {@link ParameterDefinition}. */
public interface ParameterModel extends ParameterDefinition {
}
