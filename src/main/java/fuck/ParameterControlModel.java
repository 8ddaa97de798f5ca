package fuck;

/** Another name of {@link ParameterHolder}: what a dashboard hands a parameter's control. */
public interface ParameterControlModel extends ParameterHolder {
}
