package fuck;

/** Another name for StatementRunner. */
public class SybaseQueries extends StatementRunner {
}
