package com.torsalor.aquacore.open;

/** The context check under the name the metadata API calls it. */
public final class ApiContextGuard {
    private ApiContextGuard() {
    }

    public static void check(ApiContext context) {
        ContextChecks.verify(context);
    }
}
