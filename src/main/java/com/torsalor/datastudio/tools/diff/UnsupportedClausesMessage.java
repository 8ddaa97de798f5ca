/*
 * Builds a high-level warning that an object uses clauses the target database version does not
 * support, naming the object type, the qualified object and each offending clause, and stating
 * that the object will be deployed without them.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

import java.util.List;

public final class UnsupportedClausesMessage
extends SchemaObjectMessage
{
    public UnsupportedClausesMessage(SchemaSyncRow change, List<ConstraintIssue> offenders)
    {
        super(change,
        		
        		Level.High);

        String name = getDisplayName();
        
        // The type label is read from change directly, so change must be non-null here even though
        // the superclass accepts null.
        String type = change.getObjectTypeLabel();        

        String clauses = joinClauses(offenders);
        
        setObject(name);
        
        // One offender selects the singular summary and detail; any other count, including zero,
        // selects the plural.
        setSummary(offenders.size() == 1? Messages.get("SchemaSyncMessageUnsupportedClauses.summary.singular.{0} is objectType: table, view, index, etc.", "Unsupported {0} clause", type) : Messages.get("SchemaSyncMessageUnsupportedClauses.summary.plural.{0} is objectType: table, view, index, etc.", "Unsupported {0} clauses", type));
        
        setDetail(offenders.size() == 1?
                		
        				Messages.get("SchemaSyncMessageUnsupportedClauses.detail.singular.{0} is objectType: table, view, index, etc.", "The {0} {1} uses clause {2} that is not supported on the target database version. The {0} will be deployed without this clause.",
                	type, name, clauses)
                : 
                	Messages.get("SchemaSyncMessageUnsupportedClauses.detail.plural.{0} is objectType: table, view, index, etc.", "The {0} {1} uses clauses {2} that are not supported on the target database version. The {0} will be deployed without these clauses.",
                		type, name, clauses));
    }

    /**
     * Joins each offender's toString with ', '; clauses A and B give 'A, B', a single clause gives
     * itself and an empty list gives an empty string.
     */
    static String joinClauses(List<ConstraintIssue> offenders)
    {
        String clauses = "";
        String separator = "";

        for (ConstraintIssue i : offenders)
        {
        	clauses += separator + i.toString();
            separator = ", ";
        }

        return clauses;
    }
}
