package fuck;

/** Another name for HiveDescribeParser. */
public class HiddenNames extends HiveDescribeParser {
}
