/*
 * Builds a high-level warning for a table whose triggers share one action time and event, which
 * the target database version cannot deploy.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;
import fuck.TriggerInfo;

import java.util.List;

public final class DuplicateTriggersMessage
extends SchemaObjectMessage
{
    public DuplicateTriggersMessage(TableObject table, List<TriggerInfo> triggers)
    {
        super(table,
        		
        		Level.High);

        // The object text is the table's effective name, quoted and qualified with the source
        // schema.
        String name = getSourceDisplayName();
        
        setObject(name);
        
        setSummary(Messages.get("SchemaSyncMessageUnsupportedTriggersWithSameActionTimeAndEvent.summary", "Unsupported triggers with the same action time and event for one table."));
        
        // tableName is taken unquoted from the table's trigger info, while the trigger names are
        // quoted by joinTriggerNames.
        String tableName = table.getTrigger().tableName;
        String triggerNames = joinTriggerNames(triggers);

        // The singular text is chosen when exactly one other trigger is listed; zero or several
        // use the plural. Both fill {0}, {1} and {2} with name, tableName and triggerNames in that
        // order.
        setDetail(triggers.size() == 1?
                Messages.get("SchemaSyncMessageUnsupportedTriggersWithSameActionTimeAndEvent.detail.sigular", "The trigger {0} on table {1} has the same action time and event defined as trigger {2}. Multiple triggers with the same action time and event for one table is not supported in the target database version. If you run the deployment script, deployment will fail.",

        				name, tableName, triggerNames)
:
                Messages.get("SchemaSyncMessageUnsupportedTriggersWithSameActionTimeAndEvent.detail.plural","The trigger {0} on table {1} has the same action time and event defined as triggers {2}. Multiple triggers with the same action time and event for one table is not supported in the target database version. If you run the deployment script, deployment will fail.",

                			name, tableName, triggerNames));
    }
}
