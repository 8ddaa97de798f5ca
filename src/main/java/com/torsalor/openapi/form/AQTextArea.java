package com.torsalor.openapi.form;

/** A text area of a form. */
public interface AQTextArea {
}
