package com.torsalor.openapi;

/** The error a script gets from the API. */
public class AQException extends RuntimeException {
    public AQException(String message) {
        super(message);
    }
}
