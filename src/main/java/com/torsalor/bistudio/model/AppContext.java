package com.torsalor.bistudio.model;

/**
 * The settings a BI workbook runs under.
 */
public class AppContext {
    private boolean strictMode;

    /** In strict mode only defined numbers (not NaN or infinite) count as values. */
    public boolean isStrictMode() {
        return strictMode;
    }

    public void setStrictMode(boolean strictMode) {
        this.strictMode = strictMode;
    }
}
