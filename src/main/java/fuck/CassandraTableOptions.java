package fuck;

public class CassandraTableOptions {
}
