/*
 * Builds a high-level warning that grants on an object cannot be deployed because the listed
 * grantees are not in the target.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

import java.util.List;

public final class MissingGranteesMessage
extends SchemaObjectMessage
{
    public MissingGranteesMessage(SchemaSyncRow change, List<DatabaseObject> objects)
    {
        super(change,
        		
        		Level.High);
        
        // The effective schema and name, quoted and qualified, name the object.
        String name = getDisplayName();
        
        setObject(name);
        
        setSummary(Messages.get("SchemaSyncMessageMissingGrantees.summary", "Grants on missing grantees"));
        
        String names = joinNames(objects);
        
        // Exactly one grantee selects the singular text; an empty list falls to the plural text
        // with an empty name list.
        setDetail(objects.size() == 1? 
        Messages.get("SchemaSyncMessageMissingGrantees.detail.singular", "Grants on the object {0} cannot be deployed because grantee {1} is not in the target.", name, names) : 
            Messages.get("SchemaSyncMessageMissingGrantees.detail.plural", "Grants on the object {0} cannot be deployed because grantees {1} are not in the target.", name, names));
    }

    /**
     * Joins names with a localized separator that defaults to ', '; for example A, B and C give
     * 'A, B, C', one item gives its name alone and an empty list gives an empty string.
     */
    static String joinNames(List<DatabaseObject> objects)
    {
        StringBuilder b = new StringBuilder();
        
        String sep = Messages.get("SchemaSyncMessageMissingGrantees.name.list.name.separator", ", ");
        
        if (!objects.isEmpty())
        {
        	b.append((objects.get(0)).getName());

            if (objects.size() > 1)
            {
	            for (int index = 1; index < objects.size(); index++)
	            {
	            	b.append(sep).append((objects.get(index)).getName());
	            }
            }
        }

        return b.toString();
    }
}
