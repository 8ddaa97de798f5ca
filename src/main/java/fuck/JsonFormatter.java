package fuck;

public class JsonFormatter {
}
