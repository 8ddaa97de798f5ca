package fuck;

/** A help page with the anchor of its section. */
public class HelpInfo extends HelpTopic {
    public HelpInfo(String title, String page, String anchor) {
        super(title, page + "#" + anchor);
    }
}
