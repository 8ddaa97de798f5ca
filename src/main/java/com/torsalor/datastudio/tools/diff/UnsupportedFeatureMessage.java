/*
 * Builds the high-level message for a schema object that uses features the target database version
 * lacks, so its deployment script would fail. The summary and detail are localized texts looked up
 * by key, each with an English default.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

import java.util.List;

/**
 * The object uses a feature the target version lacks, so its deployment fails.
 */
public final class UnsupportedFeatureMessage extends SchemaObjectMessage
{
    public UnsupportedFeatureMessage(SchemaSyncRow change, List<ConstraintIssue> features)
    {
        super(change, Level.High);
        // getDisplayName runs only after super(...), the earliest point at which the instance may
        // call its own methods.
        String name = getDisplayName();
        String type = change.getObjectTypeLabel();
        setObject(name);
        setSummary(Messages.get("SchemaSyncMessageUnsupportedFeature.summary", "Unsupported {0} feature", type));
        // In the detail, {0} is the object type, {1} its name and {2} the features joined into one
        // phrase by UnsupportedClausesMessage.joinClauses.
        setDetail(Messages.get("SchemaSyncMessageUnsupportedFeature.detail",
            "The {0} {1} uses {2}, which is not supported on the target database version. If you run the deployment script, deployment will fail.",
            type, name, UnsupportedClausesMessage.joinClauses(features)));
    }
}
