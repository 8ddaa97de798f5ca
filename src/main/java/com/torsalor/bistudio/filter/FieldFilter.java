package com.torsalor.bistudio.filter;

/** The filter of a field on a sheet's filter shelf; some kinds take their limits from parameters. */
public interface FieldFilter {
    /** The kind of a filter. */
    interface Type {
        boolean usesParameter();
    }

    Type getType();

    String getFirstParameterName();

    String getSecondParameterName();
}
