package fuck;

/** A page of the online documentation: its title and its path. */
public class HelpTopic {
    private final String title;
    private final String page;

    public HelpTopic(String title, String page) {
        this.title = title;
        this.page = page;
    }

    public String getTitle() {
        return title;
    }

    public String getPage() {
        return page;
    }
}
