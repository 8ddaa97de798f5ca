/*
 * High-level row message for an object whose parameters are not supported by the target database
 * version. It carries the object's display name, its type label and the formatted parameter list,
 * which go into both the summary and the detail.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

import java.util.List;

public final class UnsupportedScriptedParametersMessage extends SyncRowMessage {

    public UnsupportedScriptedParametersMessage (final SchemaSyncRow diffItem, final List<ScriptParameter> params) {
        super(diffItem, SchemaSyncMessage.Level.High);

        final String objName = getDisplayName();
        final String objType = diffItem.getObjectTypeLabel();
        final String paramList = formatParameters(params);
        setObject(objName);

        // Exactly one parameter picks the singular texts, and any other count, including zero,
        // picks the plural ones. Two parameters therefore give "Unsupported {0} parameters", with
        // {0} filled by the object's type label.
        setSummary(params.size() == 1
                ? Messages.get("SchemaSyncMessageUnsupportedScriptedParameters.summary.singular",
                "Unsupported {0} parameter", objType)
                : Messages.get("SchemaSyncMessageUnsupportedScriptedParameters.summary.plural",
                "Unsupported {0} parameters", objType));
        setDetail(params.size() == 1
                ? Messages.get("SchemaSyncMessageUnsupportedScriptedParameters.detail.singular",
                "The {0} {1} uses parameter {2} that is not supported on the target database version. "
                + "If you run the deployment script, deployment will fail.",
                objType, objName, paramList)
                : Messages.get("SchemaSyncMessageUnsupportedScriptedParameters.detail.plural",
                "The {0} {1} uses parameters {2} that are not supported on the target database version. "
                + "If you run the deployment script, deployment will fail.",
                objType, objName, paramList));
    }

}
