package com.torsalor.aquacore.open;

import com.torsalor.openapi.AQException;

/** The check every API call makes first: it belongs to a script run that is still going. */
public final class ContextChecks {
    private ContextChecks() {
    }

    public static void verify(ScriptContext context) {
        if (context == null) {
            throw new AQException("No script context.");
        }
        if (!context.isValid()) {
            throw new AQException("The script context is no longer valid.");
        }
    }
}
