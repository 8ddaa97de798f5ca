/*
 * Base for medium-level messages about object parameters that the target version rejects. A
 * subclass supplies the parameter kind through getParameterType. The constructor builds the
 * summary and detail, choosing singular or plural wording from the list size.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

import java.util.List;

/**
 * Message indicating that an object uses one or more parameters not supported in the target database.
 */
public abstract class UnsupportedParameterMessage extends SchemaMessageBase {

    /**
     * Each specific subclass identifies the type of parameter.
     *
     * @return String indicating parameter type (ex: "storage")
     */
    public abstract String getParameterType();

    public UnsupportedParameterMessage(SchemaSyncRow row, List<UnsupportedParameter> parameters) {
        super(row, SchemaSyncMessage.Level.Medium);
        String obj = getDisplayName();
        String objType = row.getObjectTypeLabel();
        String paramList = formatParameters(parameters);
        // This abstract method runs from the superclass constructor, before any subclass fields
        // are initialized, so an implementation must not rely on instance fields.
        String type = getParameterType();
        this.setObject(obj);
        // Exactly one parameter selects singular wording, and zero or several select plural.
        // Example: two parameters with type "storage" give "Unsupported storage parameters in
        // target".
        this.setSummary((parameters.size() == 1 ?
                Messages.get("SchemaSyncMessageUnsupportedServerParameters.summary.singular.{0} is parameterType: storage, etc.", "Unsupported {0} parameter in target", type) :
                Messages.get("SchemaSyncMessageUnsupportedServerParameters.summary.plural.{0} is parameterType: storage, etc.", "Unsupported {0} parameters in target", type)));
        // In the detail, {0} is the object type label, {1} the display name and {2} the formatted
        // list. parameters must be non-null, since formatParameters and size are called on it.
        this.setDetail((parameters.size() == 1 ?
                Messages.get("SchemaSyncMessageUnsupportedServerParameters.detail.singular.{0} is objectType: table, view, index, etc.", "The {0} {1} uses parameter {2} that is not supported on the target database version. The {0} will be deployed without this parameter.", objType, obj, paramList) :
                Messages.get("SchemaSyncMessageUnsupportedServerParameters.detail.plural.{0} is objectType: table, view, index, etc.", "The {0} {1} uses parameters {2} that are not supported on the target database version. The {0} will be deployed without these parameters.", objType, obj, paramList)));
    }
}
