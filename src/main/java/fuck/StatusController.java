package fuck;

/** Controls a {@link StatusView}. */
public abstract class StatusController {
    protected StatusView statusView;
}
