/*
 * Renders an empty select element whose name attribute is passed through HtmlLink.escape before it
 * is written.
 */
package fuck;

import com.torsalor.openapi.form.AQFormSelector;

/** A select element of a form. */
final class FormSelector implements AQFormSelector, HtmlRenderable {
    private final String name;

    FormSelector(String name) {
        this.name = name;
    }

    @Override
    public String toHtml() {
        return "<select name='" + HtmlLink.escape(name) + "'></select>";
    }
}
