package fuck;

/** One row of a server catalog listing, as its grid reads it. */
public class AggregateInfo {
    public Object _name;
    public Object finalFunction;
    public Object initValue;
    public Object transitionFunction;
}
