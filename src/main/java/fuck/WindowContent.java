package fuck;

/** What a studio window shows in its content area: one of its sheets. */
public interface WindowContent {
}
