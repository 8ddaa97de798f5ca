package com.torsalor.aquacore.open;

/** The context of one script run: valid until the run closes it. */
public class OpenApiContext implements ApiContext {
    private volatile boolean valid = true;

    @Override
    public boolean isValid() {
        return valid;
    }

    /** Ends the run; every API object of this context refuses work after it. */
    public void close() {
        valid = false;
    }
}
