package com.torsalor.datastudio.tools.diff;

import fuck.BigQueryNames;

/**
 * The key that tells compared objects apart.
 */
final class ObjectKeyBuilder
{
    private ObjectKeyBuilder()
    {
    }

    static String build(BigQueryNames object)
    {
        return object == null ? null : object.getKey();
    }
}
