package fuck;

/** What a ConnectionHolder takes its connection from. */
public interface DataProvider {
}
