package fuck;

/** An input element of a form: text, password, submit, hidden or any other type. */
final class FormInput implements HtmlRenderable {
    private final String type;
    private final String name;
    private final String value;

    FormInput(String type, String name, String value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toHtml() {
        StringBuilder html = new StringBuilder("<input type='").append(type).append("'");
        if (name != null) html.append(" name='").append(HtmlLink.escape(name)).append("'");
        if (value != null) html.append(" value='").append(HtmlLink.escape(value)).append("'");
        return html.append(">").toString();
    }
}
