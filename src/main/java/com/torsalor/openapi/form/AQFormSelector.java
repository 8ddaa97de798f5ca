package com.torsalor.openapi.form;

/** A select field of a form. */
public interface AQFormSelector {
}
