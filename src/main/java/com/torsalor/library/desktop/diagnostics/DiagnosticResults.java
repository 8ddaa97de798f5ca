/*
 * Builds failed diagnostic results from exceptions.
 */
package com.torsalor.library.desktop.diagnostics;

import fuck.DiagnosticResult;

/**
 * Builds diagnostic results.
 */
public final class DiagnosticResults {
    /**
     * cause must not be null. Its message, which may itself be null, becomes the detail.
     */
    public static DiagnosticResult failure(String summary, Exception cause, String key) {
        return new DiagnosticResult(false, summary, cause.getMessage(), key);
    }
}
