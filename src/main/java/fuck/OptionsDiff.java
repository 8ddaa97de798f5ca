package fuck;

public class OptionsDiff {
}
