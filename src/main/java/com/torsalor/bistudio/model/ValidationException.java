package com.torsalor.bistudio.model;

/** Input refused, with the message to show as it is. */
public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
