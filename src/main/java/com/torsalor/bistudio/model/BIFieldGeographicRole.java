package com.torsalor.bistudio.model;

import java.util.Locale;

/**
 * The kind of place or coordinate a field's values are.
 */
public enum BIFieldGeographicRole {
    None, Country, StateProvince, City, Latitude, Longitude;

    /**
     * The role a field's name suggests: a name containing country, state or province, city,
     * latitude (lat) or longitude (long, lon, lng); None otherwise or for no name.
     */
    public static BIFieldGeographicRole getMatchingRole(String name) {
        String word = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (word.contains("country")) {
            return Country;
        }
        if (word.contains("state") || word.contains("province")) {
            return StateProvince;
        }
        if (word.contains("city")) {
            return City;
        }
        if (word.startsWith("lat")) {
            return Latitude;
        }
        if (word.startsWith("lon") || word.startsWith("lng")) {
            return Longitude;
        }
        return None;
    }
}
