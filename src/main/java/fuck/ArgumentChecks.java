package fuck;

/** The argument checks under the name the form builder calls them. */
public class ArgumentChecks extends ArgChecks {
}
