package fuck;

/** Where a parameter's control is shown: gives the parameter's owner. */
public interface ParameterContext {
    ParameterOwner getOwner();
}
