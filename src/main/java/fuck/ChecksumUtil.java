package fuck;

public class ChecksumUtil {
}
