package fuck;

/** A page of the online documentation a dialog links to. */
public class HelpLink extends HelpTopic {
    public HelpLink(String title, String page) {
        super(title, page);
    }
}
