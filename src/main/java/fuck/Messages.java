package fuck;

public class Messages {
}
