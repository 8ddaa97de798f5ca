/*
 * Builds one HTML table cell from values added in order; toHtml opens a td, adds the valign and
 * style attributes only when they have been set, then writes every value in the order added.
 */
package fuck;

import java.util.ArrayList;

/** One cell of a form: its values in order, written as a td with its alignment and style. */
final class FormCell implements HtmlRenderable {
    private final ArrayList<Object> values = new ArrayList<>();
    private String style;
    private String vAlign;

    void add(Object value) {
        values.add(value);
    }

    void setStyle(String style) {
        this.style = style;
    }

    void setVAlign(String vAlign) {
        this.vAlign = vAlign;
    }

    @Override
    public String toHtml() {
        StringBuilder html = new StringBuilder("<td");
        if (vAlign != null) html.append(" valign='").append(vAlign).append("'");
        if (style != null) html.append(" style='").append(style).append("'");
        html.append(">");
        for (Object value : values) {
            // A value that is itself HtmlRenderable writes its own markup; any other value goes
            // through String.valueOf, so a null value appears as the word null.
            html.append(value instanceof HtmlRenderable ? ((HtmlRenderable) value).toHtml() : String.valueOf(value));
        }
        return html.append("</td>").toString();
    }
}
