package fuck;

/** Another name of {@link ParameterModel}. */
public interface ParameterDefinition extends ParameterModel {
}
