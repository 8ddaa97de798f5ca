package fuck;

/** What a parameter belongs to, named in its tooltip. */
public interface ParameterOwner {
    String getOwnerName();
}
