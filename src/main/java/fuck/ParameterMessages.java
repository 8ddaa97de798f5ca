package fuck;

/** Texts of the parameter editors. */
final class ParameterMessages {
    static final String VALUE_LABEL = Messages.get("ParameterMessages.label.value", "Current value:");

    private ParameterMessages() {
    }
}
