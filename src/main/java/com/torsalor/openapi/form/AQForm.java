/*
 * Declares a form whose content is placed in cells addressed by row and column, with per-cell
 * styles, a header, a footer and a form-wide style, and whose result is read back as HTML.
 */
package com.torsalor.openapi.form;

/** A form laid out as a grid of cells, rendered as HTML. */
public interface AQForm {
    void setAction(String action, String method, String name);

    void setCellStyle(int row, int column, String style);

    void clear();

    void clearCell(int row, int column);

    void add(int row, int column, Object value);

    void addLink(int row, int column, String text, String href);

    void addTextField(int row, int column, String name, String value);

    void addPasswordField(int row, int column, String name);

    void addSubmitButton(int row, int column, String name, String value);

    void addInput(int row, int column, String type, String name, String value);

    /**
     * Unlike the other inputs, a hidden field takes no row or column.
     */
    void addHiddenField(String name, String value);

    /**
     * Returns the selector, or the text area below, so the caller can set it up further.
     */
    AQFormSelector addSelectorField(int row, int column, String name);

    AQTextArea addTextArea(int row, int column, int rows, int columns);

    void setFooter(String footer, String style);

    void setHeader(String header, String style);

    void setStyle(String style);

    String getStyle();

    String toHtml();
}
