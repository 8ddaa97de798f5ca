package fuck;

import com.torsalor.openapi.form.AQTextArea;

/** A textarea element of a form, rows by columns in size. */
final class FormTextArea implements AQTextArea, HtmlRenderable {
    private final int rows;
    private final int columns;

    FormTextArea(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public String toHtml() {
        return "<textarea rows='" + rows + "' cols='" + columns + "'></textarea>";
    }
}
