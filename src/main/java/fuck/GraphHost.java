package fuck;

/**
 * What holds bounded points on a graph and is told when one moves.
 */
public interface GraphHost {
    void pointMoved(double x);
}
