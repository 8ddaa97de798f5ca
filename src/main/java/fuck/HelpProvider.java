package fuck;

/** A window with a page of the online documentation. */
public interface HelpProvider {
    HelpTopic getDefaultHelp();

    String getTitle();
}
