package fuck;

/**
 * Links to pages of the help.
 */
public final class HelpLinks {
    public static String linkTo(Object topic) {
        return "<a href=\"help:" + topic + "\">" + Messages.get("HelpLinks.help", "the help") + "</a>";
    }
}
