package fuck;

/** A piece of work a control runs when it is used. */
public interface Command {
    void run();
}
