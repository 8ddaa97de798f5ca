package com.torsalor.bistudio.model;

/** A field that can't be made or changed as asked. */
public class FieldException extends RuntimeException {
    public FieldException(String message, Throwable cause) {
        super(message, cause);
    }
}
