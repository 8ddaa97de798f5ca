package fuck;

/** A link of a form, and the escaping of attribute values. */
final class HtmlLink {
    private HtmlLink() {
    }

    static String create(String href, String text) {
        return "<a href='" + escape(href) + "'>" + text + "</a>";
    }

    static String escape(String value) {
        return value.replace("&", "&amp;").replace("'", "&#39;").replace("<", "&lt;");
    }
}
