package fuck;

public class ViewDefinition {
}
