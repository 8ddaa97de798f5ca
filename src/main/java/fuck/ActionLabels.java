package fuck;

/** Another name of {@link ButtonLabels}. */
public class ActionLabels extends ButtonLabels {
}
