package com.torsalor.datastudio.tools.diff;

import java.util.List;

/**
 * The row messages' other name, with the list of parameters they name.
 */
public class SyncRowMessage extends SchemaObjectMessage
{
    public SyncRowMessage(SchemaSyncRow change, Level level)
    {
        super(change, level);
    }

    /**
     * The parameters' names, comma separated.
     */
    static String formatParameters(List<ScriptParameter> params)
    {
        StringBuilder result = new StringBuilder();
        for (ScriptParameter param : params)
        {
            if (result.length() > 0)
            {
                result.append(", ");
            }
            result.append(param);
        }
        return result.toString();
    }
}
