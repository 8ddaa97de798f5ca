package fuck;

/** Where the MongoDB shell writes what a script prints. */
public interface ShellOutput {
    void print(String text);
}
