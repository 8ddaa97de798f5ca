package com.torsalor.datastudio.tools.diff;

import fuck.TableDefinition;

/**
 * Helpers of the data-keeping rebuild.
 */
final class DiffUtils
{
    private DiffUtils()
    {
    }

    static void stripIdentity(TableDefinition table)
    {
        table.removeIdentity();
    }

    /**
     * Whether a column default is the keyword, as Sybase IQ writes its generated values.
     */
    static boolean matchesDefault(String value, String keyword, boolean caseSensitive)
    {
        return value != null && ListUtils.isEqual(value.trim(), keyword, caseSensitive);
    }
}
