package fuck;

/** What a {@link CallbackAction} runs. */
public interface CallbackOwner {
    void runCallback();
}
