package com.torsalor.bistudio.model;

/**
 * How a place field codes countries and states: ISO 3166 or FIPS codes.
 */
public enum BIFieldGeographicCountryCode {
    ISO, FIPS;

    /** Countries and states are coded ISO unless said otherwise; other roles have no code. */
    public static BIFieldGeographicCountryCode getDefaultCode(BIFieldGeographicRole role) {
        return role == BIFieldGeographicRole.Country || role == BIFieldGeographicRole.StateProvince ? ISO : null;
    }
}
