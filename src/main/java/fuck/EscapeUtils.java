package fuck;

public class EscapeUtils {
}
